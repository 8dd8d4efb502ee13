// Stand-in for Play services location (play-services-location is not used here; a fused location
// fix needs Google's service on a device): the answer that the location settings are on.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    @Override
    public String toString() {
        return "LocationSettingsResponse{location on}";
    }
}
