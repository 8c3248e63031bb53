// Stand-in for the Polyv video SDK's bit rates (com.easefun.polyvsdk.PolyvBitRate); the SDK is not served.
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    /** The player picks the rate. */
    ziDong(0);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
