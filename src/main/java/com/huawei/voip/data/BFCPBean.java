package com.huawei.voip.data;

/**
 * The dual-stream (BFCP) state a call session keeps.
 */
public class BFCPBean extends EventData {
    /**
     * Adds no fields; only EventData's raw message is carried.
     */
    private static final long serialVersionUID = 1L;
}
