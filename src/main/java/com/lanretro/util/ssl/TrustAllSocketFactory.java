package com.lanretro.util.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Written from its caller (rest.client.HttpConnector, used only when the rest client's
 * "bypass certificate" property is set): a TLS socket factory that accepts any server certificate
 * and gives each socket the read timeout.
 */
public final class TrustAllSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    private final int readTimeout;

    private TrustAllSocketFactory(SSLSocketFactory delegate, int readTimeout) {
        this.delegate = delegate;
        this.readTimeout = readTimeout;
    }

    public static SSLSocketFactory create(int readTimeout) {
        TrustManager trustAll = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] {trustAll}, null);
            return new TrustAllSocketFactory(context.getSocketFactory(), readTimeout);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Socket timed(Socket socket) throws IOException {
        socket.setSoTimeout(readTimeout);
        return socket;
    }

    public String[] getDefaultCipherSuites() { return delegate.getDefaultCipherSuites(); }
    public String[] getSupportedCipherSuites() { return delegate.getSupportedCipherSuites(); }
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException { return timed(delegate.createSocket(s, host, port, autoClose)); }
    public Socket createSocket(String host, int port) throws IOException { return timed(delegate.createSocket(host, port)); }
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException { return timed(delegate.createSocket(host, port, localHost, localPort)); }
    public Socket createSocket(InetAddress host, int port) throws IOException { return timed(delegate.createSocket(host, port)); }
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException { return timed(delegate.createSocket(address, port, localAddress, localPort)); }
}
