/*
 * SSL socket factory that builds its sockets through a delegate from a TLS context that uses the
 * platform defaults. Cipher suite queries go straight to the delegate. Every createSocket overload
 * creates the socket through the delegate and then passes it through restrictToTls12 before
 * returning it. Code that is given this factory, such as an HTTP stack, gets the same protocol
 * limit on every connection whatever the platform would otherwise enable.
 */
package com.lanretro.mynorton.internal.nag;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class TlsSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults, so server certificates are checked against the system trust store.
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket() throws IOException {
        // An unconnected socket gets its protocols set before it connects, so its later handshake
        // is limited as well.
        return restrictToTls12(this.delegate.createSocket());
    }

    // Only TLS 1.2 is enabled on the SSL sockets handed out by this factory.
    private static Socket restrictToTls12(Socket socket) {
        // Plain sockets come back unchanged. setEnabledProtocols throws IllegalArgumentException
        // on a platform that does not support TLS 1.2.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        // The socket is connected but has not started its handshake, so the restriction still
        // takes effect.
        return restrictToTls12(this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return restrictToTls12(this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        return restrictToTls12(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket s, and autoClose decides whether closing the TLS
        // socket also closes s.
        return restrictToTls12(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        // The socket also binds to localHost and localPort before connecting to host.
        return restrictToTls12(this.delegate.createSocket(host, port, localHost, localPort));
    }
}
