/*
 * SSLSocketFactory wrapper that creates each socket through a default TLS context and then limits
 * every SSL socket to TLSv1.2 alone. openConnection2 installs it on HTTPS connections for API 16
 * to 19. Cipher suite queries pass straight to the delegate, so only the enabled protocols differ
 * from the default factory.
 */
package com.lanretro.spoc;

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

    public TlsSocketFactory()
            throws KeyManagementException, NoSuchAlgorithmException {
        // Null key managers, trust managers and random source make the context use the platform
        // defaults, so certificate checking is unchanged.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    public final Socket createSocket() throws IOException {
        return enableTls12(delegate.createSocket());
    }

    public final Socket createSocket(final Socket s, final String host,
                                     final int port, final boolean autoClose) throws IOException {
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    public final Socket createSocket(final String host, final int port)
            throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    public final Socket createSocket(final String host, final int port,
                                     final InetAddress localHost, final int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    public final Socket createSocket(final InetAddress host, final int port)
            throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    public final Socket createSocket(final InetAddress address, final int port,
                                     final InetAddress localAddress, final int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Sockets that are null or not an SSLSocket are returned untouched. Allowing TLSv1.2 alone
     * means a server that offers only older protocols fails the handshake.
     */
    private static Socket enableTls12(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }
}
