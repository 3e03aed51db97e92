/* Stand-in for the native engine's audio device helper: offers the headset/Bluetooth receiver, which ignores the events. */
package com.huawei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioDeviceAndroid {
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
}
