// Stand-in for MoPub's reward value (com.mopub.common.MoPubReward).
package com.mopub.common;

/**
 * Unlike MoPub's class: no getters, isSuccessful or failure().
 */
public final class MoPubReward {
    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    @Override
    public String toString() {
        return "MoPubReward{" + label + "=" + amount + "}";
    }
}
