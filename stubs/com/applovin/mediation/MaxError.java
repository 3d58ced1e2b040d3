// Stand-in for the AppLovin MAX SDK.
package com.applovin.mediation;

/**
 * Why a load or a show failed.
 */
public final class MaxError {
    public static final MaxError NO_FILL = new MaxError(204, "No fill");

    public final int code;
    public final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
