// Stand-in for the reward AppLovin MAX hands to onUserRewarded (com.applovin.mediation.MaxReward).
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
