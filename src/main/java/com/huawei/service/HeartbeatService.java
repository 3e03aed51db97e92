/*
 * Declares a service that starts and stops heartbeats for a caller-supplied Callback at a given
 * interval.
 */
package com.huawei.service;

public interface HeartbeatService {

    public static interface Callback {
        public long sendHeartbeat();
    }

    void startHeartbeat(Callback cb, long interval);

    void stopHeartbeat(Callback cb);
}
