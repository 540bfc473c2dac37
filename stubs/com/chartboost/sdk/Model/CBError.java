// Stand-in for Chartboost's CBError: the reason a rewarded video failed to load.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError { NO_SESSION }
}
