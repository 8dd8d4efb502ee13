// Stand-in for ironSource's placement value (com.ironsource.mediationsdk.model.Placement), passed to
// the rewarded-video reward and click callbacks.
package com.ironsource.mediationsdk.model;

public class Placement {
    /**
     * This stub carries no reward name or amount, unlike ironSource's Placement.
     */
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }

    @Override
    public String toString() {
        return "placement name: " + placementName;
    }
}
