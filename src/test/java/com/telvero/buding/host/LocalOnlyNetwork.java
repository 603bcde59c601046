package com.telvero.buding.host;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The phone's network for screens that carry outside addresses in the app's own code: requests to
 * this machine go direct; any other is routed to a closed local port, so it fails here without
 * leaving the machine (the way a phone without a connection fails it).
 */
public final class LocalOnlyNetwork {

    private LocalOnlyNetwork() {
    }

    public static void install() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host == null || host.equals("127.0.0.1") || host.equals("localhost")) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                System.out.println("(no connection to " + host + ")");
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }
}
