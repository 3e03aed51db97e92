package com.huawei.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.huawei.module.SDKConfigParam;
import com.huawei.voip.data.LoginInfo;

/**
 * Test helper: starts eSpaceService in the Robolectric host as an app would, binds it and
 * configures it through the ServiceProxy from its binder.
 */
public final class SdkHost {
    public final ServiceController<eSpaceService> controller;

    public final ServiceProxy proxy;

    public SdkHost(boolean autoLogin) {
        // The same intent, with its autologin extra, goes to both startCommand and onBind.
        Intent intent = new Intent().putExtra("autologin", autoLogin);
        // Flags 0 and start id 1, as for a first start by the platform.
        controller = Robolectric.buildService(eSpaceService.class, intent).create().startCommand(0, 1);
        // Tests act through this ServiceProxy, as a bound app would.
        proxy = ((eSpaceService.ServiceBinder) controller.get().onBind(intent)).getService();
    }

    /**
     * Without setSDKConfigparam the service has no call or conference manager.
     */
    public static SdkHost configured() {
        SdkHost host = new SdkHost(false);
        host.proxy.setSDKConfigparam(new SDKConfigParam());
        return host;
    }

    /** Logs in anonymously as the given account and waits for the sticky login broadcast. */
    public SdkHost loginAnonymously(String name) {
        Context app = RuntimeEnvironment.getApplication();
        LoginInfo info = new LoginInfo();
        info.setLoginName(name);
        info.setAnonymousLogin(true);
        assertTrue(proxy.login(info, app));
        // Waits for the sticky login intent; idleUntil runs the main looper that delivers it.
        idleUntil(() -> app.registerReceiver(null, new IntentFilter("com.huawei.TEMobile.service.login")) != null);
        return this;
    }

    /** Runs the main looper until the condition holds; fails after about five seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // 250 rounds of 20 ms, about five seconds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and goes on waiting.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle and check, so a condition that turned true during the final sleep still
        // passes and a false one fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
