/*
 * Static lookups of device facts through Android system services and the Java network interface
 * list: serial number, first IPv4 address, Wi-Fi MAC, IMEI, and whether Wi-Fi or mobile data is
 * connected. The string lookups other than the serial number return an empty string instead of
 * throwing when the service, its data or the permission is missing.
 */
package com.huawei.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Facts about this device: its addresses, identifiers and network state.
 */
public final class DeviceManager {
    private DeviceManager() {
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNum() {
        return Build.SERIAL;
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, or "" when none.
     */
    public static String getIpAddress() {
        try {
            // Interfaces are scanned in the order the system lists them, and the first IPv4
            // address of the first interface that qualifies wins; IPv6 addresses are skipped, so
            // an interface with only IPv6 yields nothing.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
                    if (addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service or connection info gives an empty string instead of a null
        // dereference.
        return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getMacAddress();
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission; without it, the SecurityException is
        // turned into an empty string.
        try {
            return tm == null ? "" : tm.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * True when the active network is connected over Wi-Fi or mobile data.
     */
    @SuppressWarnings("deprecation")
    public static boolean isWifiOr3GAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The active network must exist and be connected; other transport types give false even
        // when they are connected.
        return info != null && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE);
    }
}
