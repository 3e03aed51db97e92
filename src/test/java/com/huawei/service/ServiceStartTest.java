/*
 * Covers the service lifecycle and the ThreadTimer it uses. A service built by SdkHost has no
 * managers until setSDKConfigparam, which creates the call and conference managers with one shared
 * TupManager; stopService then stops it by itself, clears the static instance and makes further
 * configuration return false. The timer tests run ThreadTimer directly with a zero interval and
 * record each run on a queue or latch.
 */
package com.huawei.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.huawei.application.BaseApp;
import com.huawei.common.ThreadTimer;
import com.huawei.module.SDKConfigParam;
import com.huawei.voip.CallManager;

@RunWith(RobolectricTestRunner.class)
public class ServiceStartTest {
    @Test
    public void startBindConfigureAndStop() {
        // The application Robolectric creates is the one BaseApp hands out.
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.getApp());
        SdkHost host = new SdkHost(false);
        assertNull(host.proxy.getCallManager());

        assertTrue(host.proxy.setSDKConfigparam(new SDKConfigParam()));
        assertNotNull(host.proxy.getCallManager());
        assertNotNull(host.proxy.getConfManager());
        // Both managers share one engine instance, so callbacks reach both.
        assertSame(host.proxy.getCallManager().getTupManager(), host.proxy.getConfManager().getTupManager());

        host.proxy.stopService();
        // The service stops itself rather than being stopped by the controller.
        assertTrue(shadowOf(host.controller.get()).isStoppedBySelf());
        assertNull(eSpaceService.getService());
        // With the static service cleared, configuring returns false instead of building managers
        // again.
        assertFalse(host.proxy.setSDKConfigparam(new SDKConfigParam()));
    }

    /** A service stopped while still bound, then told of a successful login, takes it. */
    @Test
    public void aLoginAfterAStopWhileBoundSucceeds() {
        SdkHost host = SdkHost.configured().loginAnonymously("dave");
        eSpaceService service = host.controller.get();
        host.proxy.logout();
        // Waits until logout has finished before stopping, so the stop happens in the unregistered
        // state.
        SdkHost.idleUntil(() -> service.callManager.getStatus() == CallManager.State.UNREGISTE);
        host.proxy.stopService();

        // Calls the login-result callback directly on the stopped service, which the host still
        // holds.
        service.onLoginResult(CallManager.State.REGISTED, "");
        assertTrue(service.isLoginSuccess());
    }

    /** The service's timer: a stop and start within the old worker's sleep leaves one worker. */
    @Test
    public void threadTimerRestartedWithinItsSleepEndsTheOldWorker() throws InterruptedException {
        BlockingQueue<Thread> runs = new LinkedBlockingQueue<Thread>();
        // An interval of 0 makes the periodic timer run its task again right away; each run
        // records the thread it ran on.
        ThreadTimer timer = new ThreadTimer(() -> runs.add(Thread.currentThread()), 0, "restart",
                ThreadTimer.TimerType.TIMER_PERIODIC_AVERAGE);
        timer.start();
        Thread first = runs.poll(10, TimeUnit.SECONDS);
        assertNotNull(first);
        timer.stop();
        // Restarting right after stop, before the old worker wakes, is the case under test.
        timer.start();
        // The first worker must end within 5 s rather than keep running beside the new one.
        first.join(5000);
        assertFalse(first.isAlive());
        timer.stop();
    }

    /** A periodic task that throws once runs again. */
    @Test
    public void threadTimerRunsAgainAfterItsTaskThrows() throws InterruptedException {
        CountDownLatch runs = new CountDownLatch(2);
        // The first run brings the count to 1 and throws; only a second run brings it to 0, so
        // await returns true only if the timer kept going after the exception.
        ThreadTimer timer = new ThreadTimer(() -> {
            runs.countDown();
            if (runs.getCount() == 1) {
                throw new IllegalStateException("first run fails");
            }
        }, 0, "throws", ThreadTimer.TimerType.TIMER_PERIODIC_AVERAGE);
        timer.start();
        assertTrue(runs.await(10, TimeUnit.SECONDS));
        timer.stop();
    }

    @Test
    public void autoLoginStartBuildsTheManagers() {
        // Starting with autologin true builds both managers without any call to setSDKConfigparam.
        SdkHost host = new SdkHost(true);
        assertNotNull(host.proxy.getCallManager());
        assertNotNull(host.proxy.getConfManager());
    }
}
