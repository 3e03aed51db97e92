/*
 * Relays Android connectivity broadcasts to registered handlers. startListening registers one
 * receiver with the first context it is given. Each broadcast then posts a message carrying the
 * network info, using the what code each handler was registered under. stopListening unregisters
 * the receiver and forgets the context, so a later start can register again. Handlers may be added
 * before or after listening starts, and the handler map is locked both when adding and when
 * iterating.
 */
package com.huawei.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens for connectivity changes and posts Message(what, NetworkInfo) to each handler
 * registered with it.
 */
public class NetworkConnectivityListener {
    /**
     * Keyed by handler, so registering the same handler again replaces its what code instead of
     * adding a second delivery.
     */
    private final Map<Handler, Integer> handlers = new HashMap<Handler, Integer>();

    private Context context;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // When the broadcast carries no network info, the active network is looked up instead;
            // that can be null too, and then null is posted as the message object.
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info == null) {
                info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
            }
            synchronized (handlers) {
                for (Map.Entry<Handler, Integer> entry : handlers.entrySet()) {
                    entry.getKey().obtainMessage(entry.getValue(), info).sendToTarget();
                }
            }
        }
    };

    public void registerHandler(Handler handler, int what) {
        synchronized (handlers) {
            handlers.put(handler, what);
        }
    }

    public synchronized void startListening(Context ctx) {
        // A null context means not listening; a second start while listening keeps the first
        // context and does not register the receiver twice.
        if (context == null) {
            context = ctx;
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void stopListening() {
        if (context != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }
}
