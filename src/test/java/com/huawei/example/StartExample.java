/*
 * Runs the SDK service end to end under Robolectric. It registers a receiver for three broadcast
 * actions, then creates and starts the service. It binds to get the proxy, applies a default
 * config, logs in anonymously, then logs out and stops the service, printing each result. Progress
 * is judged by broadcasts: waitFor pumps the main looper until the expected action arrives or the
 * time limit passes, and it does not fail when the action never comes.
 */
package com.huawei.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.huawei.module.SDKConfigParam;
import com.huawei.service.ServiceProxy;
import com.huawei.service.eSpaceService;
import com.huawei.voip.data.LoginInfo;

/**
 * The start: does an app's part with the SDK in its Android host and prints what comes back.
 * Run it with the README's start command; it is an example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private static final String[] ACTIONS = {
        "com.huawei.TEMobile.service.login", "com.huawei.TEMobile.service.connecttoserver",
        "com.huawei.TEMobile.module.login_out_success"
    };

    /**
     * Copy-on-write because the receiver appends while waitFor reads; entries are never removed,
     * so an action seen once stays seen.
     */
    private final List<String> received = new CopyOnWriteArrayList<String>();

    @Test
    public void start() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("broadcast: " + intent.getAction() + " " + intent.getExtras());
                received.add(intent.getAction());
            }
        }, filter);

        Intent intent = new Intent(app, eSpaceService.class).putExtra("autologin", false);
        ServiceController<eSpaceService> service = Robolectric.buildService(eSpaceService.class, intent);
        // create and then startCommand run onCreate and onStartCommand, with flags 0 and start id
        // 1, in the order a real start uses.
        service.create().startCommand(0, 1);
        System.out.println("service started: " + eSpaceService.getService());
        // Calls onBind directly and casts the result to the service's binder type, which gives the
        // proxy without a ServiceConnection.
        ServiceProxy proxy = ((eSpaceService.ServiceBinder) service.get().onBind(intent)).getService();
        System.out.println("bound, ServiceProxy: " + proxy);
        System.out.println("setSDKConfigparam: " + proxy.setSDKConfigparam(new SDKConfigParam()));
        System.out.println("call manager: " + proxy.getCallManager() + ", conference manager: "
                + proxy.getConfManager());

        LoginInfo login = new LoginInfo();
        login.setLoginName("demo");
        login.setAnonymousLogin(true);
        System.out.println("login (anonymous): " + proxy.login(login, app));
        // Waits for the login broadcast before reading isConnected, so the check sees the state
        // after the login result arrives, or after the wait times out.
        waitFor("com.huawei.TEMobile.service.login");
        System.out.println("isConnected: " + proxy.isConnected());

        proxy.logout();
        waitFor("com.huawei.TEMobile.module.login_out_success");
        System.out.println("isConnected after logout: " + proxy.isConnected());
        proxy.stopService();
        System.out.println("stopped: " + shadowOf(service.get()).isStoppedBySelf());
    }

    private void waitFor(String action) throws InterruptedException {
        // Runs at most 100 rounds of about 50 ms each, so about five seconds in total; each round
        // idles the main looper so posted work and broadcasts get delivered.
        for (int i = 0; i < 100 && !received.contains(action); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
