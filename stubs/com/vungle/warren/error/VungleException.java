// Stand-in for the Vungle ad SDK's VungleException: an ad error with its code.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NOT_INITIALIZED = 1;
    public static final int AD_NOT_LOADED = 2;

    private final int exceptionCode;

    public VungleException(int exceptionCode) {
        super("Vungle error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
