/* Stand-in for the directory client's address probe result: the first reachable address and its list index, or null and -1. */
package com.company;

public class TupIpDetectResult {
    private final TupIpAddress ipAddr;
    private final int index;

    TupIpDetectResult(TupIpAddress ipAddr, int index) {
        this.ipAddr = ipAddr;
        this.index = index;
    }

    public TupIpAddress getIpAddr() {
        return ipAddr;
    }

    public int getIndex() {
        return index;
    }
}
