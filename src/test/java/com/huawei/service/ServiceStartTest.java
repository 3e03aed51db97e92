package com.huawei.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.huawei.application.BaseApp;
import com.huawei.module.SDKConfigParam;

@RunWith(RobolectricTestRunner.class)
public class ServiceStartTest {
    @Test
    public void startBindConfigureAndStop() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.getApp());
        SdkHost host = new SdkHost(false);
        assertNull(host.proxy.getCallManager());

        assertTrue(host.proxy.setSDKConfigparam(new SDKConfigParam()));
        assertNotNull(host.proxy.getCallManager());
        assertNotNull(host.proxy.getConfManager());
        assertSame(host.proxy.getCallManager().getTupManager(), host.proxy.getConfManager().getTupManager());

        host.proxy.stopService();
        assertTrue(shadowOf(host.controller.get()).isStoppedBySelf());
        assertNull(eSpaceService.getService());
        assertFalse(host.proxy.setSDKConfigparam(new SDKConfigParam()));
    }

    @Test
    public void autoLoginStartBuildsTheManagers() {
        SdkHost host = new SdkHost(true);
        assertNotNull(host.proxy.getCallManager());
        assertNotNull(host.proxy.getConfManager());
    }
}
