/*
 * SSLSocketFactory that wraps the platform's default TLS factory and limits every socket it
 * creates to TLSv1.1 and TLSv1.2. Each createSocket overload forwards to the delegate and passes
 * the result through enableTls, while cipher suite queries are forwarded unchanged.
 * RequestQueueFactory installs this factory on API 16 to 19.
 */
package com.lanretro.ssovolley;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A SocketFactory object that produces client sockets with
 * TLS v1.1 and TLS v1.2 enabled.
 */
public final class TlsSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults. Server certificates are therefore checked against the system trust store.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket() throws IOException {
        return enableTls(delegate.createSocket());
    }

    private static Socket enableTls(Socket socket) {
        // Null sockets and sockets that are not SSLSockets pass through unchanged.
        // setEnabledProtocols replaces the whole enabled list, so older protocols are switched off
        // on these sockets. It throws IllegalArgumentException if the device does not support
        // either name.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port,
                                     InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket. The SSL socket that comes back gets the
        // same protocol restriction.
        return enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public final Socket createSocket(String host, int port,
                                     InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localAddress, localPort));
    }
}
