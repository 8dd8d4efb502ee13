// Stand-in for an AdColony zone (com.adcolony.sdk.AdColonyZone), passed to onRequestNotFilled.
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
