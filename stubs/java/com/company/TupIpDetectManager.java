/* Stand-in for the directory client's address probe: tries a TCP connect to each address in turn. */
package com.company;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

public class TupIpDetectManager {
    private final List<TupIpAddress> addresses;

    public TupIpDetectManager(List<TupIpAddress> addresses) {
        this.addresses = addresses;
    }

    /** Returns the first address that accepts a connection within timeoutSeconds, with its index in the list. */
    public TupIpDetectResult startDetectIpAddres(int timeoutSeconds) {
        for (int i = 0; i < addresses.size(); i++) {
            TupIpAddress address = addresses.get(i);
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address.getIpAddr(), address.getPort()), timeoutSeconds * 1000);
                return new TupIpDetectResult(address, i);
            } catch (IOException | IllegalArgumentException e) {
                // unreachable, try the next one
            }
        }
        return new TupIpDetectResult(null, -1);
    }
}
