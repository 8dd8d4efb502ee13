// Stand-in for Chartboost's error kinds (com.chartboost.sdk.Model.CBError).
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError { INTERNAL, NO_AD_FOUND, NETWORK_FAILURE }

    public enum CBClickError { URI_INVALID, URI_UNRECOGNIZED, INTERNAL }

    private CBError() {}
}
