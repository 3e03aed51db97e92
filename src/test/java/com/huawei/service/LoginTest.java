/*
 * Drives login, logout and reconnection on a service started through SdkHost, faking the platform
 * with Robolectric's ConnectivityManager shadow and the engine by calling TupManager callbacks
 * directly. Connect, reconnect and logout-success broadcasts are kept in received and read newest
 * first by lastReceived, while kickoff and terminate are read as sticky broadcasts through
 * registerReceiver with a null receiver. stop logs out when the call manager is still registered
 * and waits for the unregistered state before stopping the service.
 */
package com.huawei.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.huawei.common.CommonVariables;
import com.huawei.voip.CallManager;
import com.huawei.voip.VoipUtil;
import com.huawei.voip.data.LoginInfo;

import common.TupBool;
import object.KickOutInfo;
import object.TupRegisterResult;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String LOGIN = "com.huawei.TEMobile.service.login";
    private static final String CONNECT = "com.huawei.TEMobile.service.connecttoserver";
    private static final String RECONNECT = "com.huawei.TEMobile.module.action.reconnect";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write, so lastReceived can walk the list while broadcasts are appended.
     */
    private final List<Intent> received = new CopyOnWriteArrayList<Intent>();
    private SdkHost host;

    @Before
    public void start() {
        IntentFilter filter = new IntentFilter(CONNECT);
        filter.addAction(RECONNECT);
        filter.addAction("com.huawei.TEMobile.module.login_out_success");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
        host = SdkHost.configured();
    }

    @After
    public void stop() {
        // Only a registered session is logged out; the waiting step below would fail its final
        // assert if no logout were under way.
        if (host.proxy.getCallManager().getStatus() == CallManager.State.REGISTED) {
            host.proxy.logout();
            SdkHost.idleUntil(() -> host.proxy.getCallManager().getStatus() == CallManager.State.UNREGISTE);
        }
        host.proxy.stopService();
    }

    /**
     * Walks from the end so that, when an action was broadcast more than once, the newest one is
     * returned; null if none.
     */
    private Intent lastReceived(String action) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (action.equals(received.get(i).getAction())) {
                return received.get(i);
            }
        }
        return null;
    }

    /**
     * Marks a connected network of the given type as active and broadcasts CONNECTIVITY_ACTION
     * carrying the same NetworkInfo, so a receiver that reads either the extra or the
     * ConnectivityManager sees the same network.
     */
    private void networkChange(int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
    }

    @Test
    public void accountLoginIsRefusedByTheLicence() {
        LoginInfo info = new LoginInfo();
        info.setLoginName("8001@127.0.0.1");
        info.setLoginPwd("secret");
        info.setServerIP("127.0.0.1");
        // true only means the login began; the outcome arrives in the connect broadcast, here with
        // data false.
        assertTrue(host.proxy.login(info, app));
        SdkHost.idleUntil(() -> lastReceived(CONNECT) != null);
        assertFalse(lastReceived(CONNECT).getBooleanExtra("data", true));
        // The error extra must be exactly the string VoipUtil.parserErrorCode gives for the code
        // "1001".
        assertEquals(VoipUtil.parserErrorCode("1001"), lastReceived(CONNECT).getStringExtra("error"));
        assertFalse(host.proxy.isConnected());
    }

    @Test
    public void anonymousLoginOpensTheAccountAndLogoutEndsIt() {
        host.loginAnonymously("carol");
        assertTrue(host.proxy.isConnected());
        // An anonymous login creates a database file whose name is derived from the account name.
        assertTrue(app.getDatabasePath("_$lorac").exists());
        assertFalse(host.proxy.isIpChange());

        host.proxy.logout();
        SdkHost.idleUntil(() -> lastReceived("com.huawei.TEMobile.module.login_out_success") != null);
        assertFalse(host.proxy.isConnected());
    }

    @Test
    public void loginNeedsANetwork() {
        // With no active network, login returns false right away and the call manager stays
        // UNREGISTE.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(host.proxy.login(new LoginInfo(), app));
        assertEquals(CallManager.State.UNREGISTE, host.proxy.getCallManager().getStatus());
    }

    @Test
    public void aConnectedNetworkLogsInAgainUnlessWifiOnlyForbidsIt() {
        host.loginAnonymously("alice");
        // Wifi-only together with a mobile network must produce no RECONNECT broadcast.
        host.proxy.setConnectTypeIsWifiOnly(true);
        networkChange(ConnectivityManager.TYPE_MOBILE);
        // The condition is already true, so idleUntil skips its loop and runs one idle pass, which
        // is enough to deliver the pending broadcast before the null check.
        SdkHost.idleUntil(() -> true);
        assertNull(lastReceived(RECONNECT));

        host.proxy.setConnectTypeIsWifiOnly(false);
        networkChange(ConnectivityManager.TYPE_MOBILE);
        // With wifi-only off, the same mobile change makes the service log in again and broadcast
        // RECONNECT with connectStatus true.
        SdkHost.idleUntil(() -> lastReceived(RECONNECT) != null);
        assertTrue(lastReceived(RECONNECT).getBooleanExtra("connectStatus", false));
    }

    @Test
    public void kickOffAndLostRegistrationAreReported() {
        host.loginAnonymously("alice");
        KickOutInfo kick = new KickOutInfo();
        kick.setIsKickOff(TupBool.TUP_TRUE);
        kick.setIpAddress("192.0.2.7");
        // Calls the engine callback directly, the way the engine would report a kick-off.
        host.proxy.getCallManager().getTupManager().onBeKickedOut(kick);
        // The kickoff broadcast is sticky and carries the IP set on KickOutInfo as kickedIP.
        Intent kickoff = app.registerReceiver(null, new IntentFilter("com.huawei.TEMobile.service.kickoff"));
        assertEquals("192.0.2.7", kickoff.getStringExtra("kickedIP"));
        assertFalse(host.proxy.isConnected());

        TupRegisterResult lost = new TupRegisterResult();
        // A register result with state 0 leaves a sticky terminate broadcast.
        lost.setRegState(0);
        host.proxy.getCallManager().getTupManager().onRegisterResult(lost);
        assertNotNull(app.registerReceiver(null, new IntentFilter("com.huawei.TEMobile.service.terminate")));
    }

    @Test
    public void settingsReachTheSharedVariables() {
        // Each setter writes through to the CommonVariables singleton, which the asserts then
        // read.
        assertTrue(host.proxy.setLogSwitch("/log", true));
        assertTrue(CommonVariables.getIns().getFastLogSwtich());
        host.proxy.openSystemNotify(true);
        assertTrue(CommonVariables.getIns().isChatNotification());
        host.proxy.setConnectTypeIsWifiOnly(true);
        assertTrue(CommonVariables.getIns().isWifiOnly());
    }
}
