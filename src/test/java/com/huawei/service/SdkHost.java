package com.huawei.service;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import com.huawei.module.SDKConfigParam;

/**
 * Test helper: starts eSpaceService in the Robolectric host as an app would, binds it and
 * configures it through the ServiceProxy from its binder.
 */
public final class SdkHost {
    public final ServiceController<eSpaceService> controller;

    public final ServiceProxy proxy;

    public SdkHost(boolean autoLogin) {
        Intent intent = new Intent().putExtra("autologin", autoLogin);
        controller = Robolectric.buildService(eSpaceService.class, intent).create().startCommand(0, 1);
        proxy = ((eSpaceService.ServiceBinder) controller.get().onBind(intent)).getService();
    }

    public static SdkHost configured() {
        SdkHost host = new SdkHost(false);
        host.proxy.setSDKConfigparam(new SDKConfigParam());
        return host;
    }
}
