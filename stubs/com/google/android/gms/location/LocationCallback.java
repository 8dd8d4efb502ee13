// Stand-in for Play services location (play-services-location is not used here; a fused location
// fix needs Google's service on a device): receives fixes and availability changes.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
