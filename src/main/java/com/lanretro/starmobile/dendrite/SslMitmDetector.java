/*
 * Probes for TLS interception by connecting to each known HTTPS URI with a PinnedTrustManager
 * built from the certificate expected for that URI. The ALERT is raised only when every probe
 * fails with a security-caused exception, because any probe that completes normally leaves the OK
 * result and ends the check. When telemetry is allowed, the DER encodings of the rejected chain
 * are kept as evidence. Certificate/URI pairs come from bundled resources unless write() has
 * stored a list from a configuration payload in remoteCerts.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$Payload;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$SSLMITM;
import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf$UriInfo;
import com.lanretro.starmobile.stapler.ByteWriter;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import static com.lanretro.starmobile.common.StarMobileLog.debug;
import static com.lanretro.starmobile.common.StarMobileLog.error;
import static com.lanretro.starmobile.common.StarMobileLog.info;

public class SslMitmDetector extends BaseChecker implements ByteWriter {

    private static final int BUF_SIZE = 2048;
    private static final int CONNECTION_TIMEOUT = 10000;

    /**
     * Pairs of certificate bytes and the URI they pin, filled by loadCert each time runCheck finds
     * remoteCerts empty.
     */
    private List<Pair<byte[], String>> bundledCerts = new ArrayList<>();
    /**
     * Replaced as a whole by write() whenever a payload carries at least one URI; while non-empty
     * it takes precedence over the bundled certificates.
     */
    private List<Pair<byte[], String>> remoteCerts = new ArrayList<>();

    SslMitmDetector(Context context) {
        super(context);
        name = "SSLMITM";
        priority = 0;
    }

    /**
     * Returns TRUE when the connection fails with an IOException whose direct cause is a
     * GeneralSecurityException, and FALSE when it completes. Any other set-up or connection
     * failure is rethrown as a plain Exception, so only a rejected certificate counts as
     * interception.
     */
    private Boolean probeMitm(byte[] certByte, String uri) throws Exception {
        Boolean isMITM = Boolean.FALSE;
        ByteArrayInputStream certInputStream = null;
        PinnedTrustManager trustManager = null;
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        InputStream errorStream = null;
        try {
            certInputStream = new ByteArrayInputStream(certByte);
            trustManager = new PinnedTrustManager(certInputStream);

            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);

            connection = (HttpsURLConnection) new URL(uri).openConnection();
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "close");
            connection.setReadTimeout(CONNECTION_TIMEOUT);
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setSSLSocketFactory(context.getSocketFactory());
            // Redirects are not followed, so only the host at the pinned URI is contacted.
            connection.setInstanceFollowRedirects(false);
        } catch (CertificateException | NoSuchAlgorithmException | KeyManagementException | IOException e) {
            error("Man-in-the-middle (MITM) attack detection failed.", e);
            throw new Exception("Man-in-the-middle (MITM) attack detection failed: " + e.getMessage());
        } finally {
            StreamUtils.closeQuietly(certInputStream);
        }

        try {
            connection.connect();
            info("%s: response code = %d", uri, connection.getResponseCode());
            // The body stream is opened only for status codes below 400; the error stream is
            // fetched in every case, and both are closed in finally.
            if (connection.getResponseCode() < 400) {
                inputStream = connection.getInputStream();
            }
            errorStream = connection.getErrorStream();
        } catch (IOException ioe) {
            Throwable nestedException = ioe.getCause();

            // isAssignableFrom also accepts subclasses such as CertificateException; only the
            // immediate cause is examined, not deeper nested causes.
            if (nestedException != null && GeneralSecurityException.class.isAssignableFrom(nestedException.getClass())) {
                // a security exception as cause means the pinned trust manager rejected the server chain
                debug("Expected exception found, means MITM found.", ioe);
                isMITM = Boolean.TRUE;

                // Evidence is kept only when telemetry is allowed; otherwise the result is still
                // TRUE but no certificates are stored.
                if (ApTelemetryCollector.getInstance(context).isTelemetryAllowed()) {
                    List<byte[]> certs = new ArrayList<>();
                    X509Certificate[] certChains = trustManager.chain;
                    try {
                        for (X509Certificate cert : certChains) {
                            certs.add(cert.getEncoded());
                        }
                        this.evidence = certs;
                    } catch (CertificateEncodingException e1) {
                        error("Certificate encoding error", e1);
                    }
                }
            } else {
                error("Connection couldn't be completed for MITM detection", ioe);
                throw new Exception("Man-in-the-middle (MITM) attack detection failed.");
            }
        } finally {
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(errorStream);
            connection.disconnect();
        }

        return isMITM;
    }

    /**
     * Copies a classpath resource in 2048-byte chunks and appends its bytes with the URI to
     * bundledCerts; an IOException is logged and that pair is skipped.
     */
    private void loadCert(String relativeFilePath, String uri) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = SslMitmDetector.class.getResourceAsStream(relativeFilePath);
            byteArrayOutputStream = new ByteArrayOutputStream();
            int nRead; byte[] data = new byte[BUF_SIZE];
            while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                byteArrayOutputStream.write(data, 0, nRead);
            }
            byteArrayOutputStream.flush();
            bundledCerts.add(new Pair<byte[], String>(byteArrayOutputStream.toByteArray(), uri));

        } catch (IOException e) {
            error("Loading certification failed!");
        } finally {
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(byteArrayOutputStream);
        }
    }

    @Override
    public final void runCheck() {
        if (!NetworkUtils.isConnected(context)) {
            reporter.reportError(8, "Network unavailable");
        } else if (!NetworkUtils.checkNetworkReachability()) {
            reporter.reportError(8, "Network not reachable");
        } else {
            // OK is reported up front; the ALERT below is reached only when the loop ends without
            // returning early.
            reporter.report(ResultLevel.OK, "Man-in-the-middle (MITM) attack is not detected");
            try {
                List<Pair<byte[], String>> certList = null;
                // Bundled certificates are used only when no remote list has been received.
                if (remoteCerts.isEmpty()) {
                    loadCert("/META-INF/certs/VeriSign.cer", "https://us.pritario.com/");
                    loadCert("/META-INF/certs/android.cer", "https://developers.google.com/android/");
                    certList = bundledCerts;
                } else {
                    certList = remoteCerts;
                }

                for (Pair<byte[], String> certInfo : certList) {
                    // Cancellation is checked before each probe, so a cancelled run returns with
                    // the OK result standing.
                    if (cancelled.get()) {
                        info("%s job canceled.", "SSLMITM");
                        return;
                    }
                    // Comparing with == works because probeMitm returns only the shared
                    // Boolean.TRUE or Boolean.FALSE constants.
                    if (probeMitm(certInfo.first, certInfo.second)
                            == Boolean.TRUE) {
                        debug("MITM found and collected from " + certInfo.second);
                    } else {
                        // A single URI reached without a certificate failure discards evidence
                        // gathered from earlier probes and ends with OK.
                        evidence = null;
                        return;
                    }
                }
                reporter.report(ResultLevel.ALERT, "Man-in-the-middle (MITM) attack detected");
            } catch (Exception exception) {
                error("Exception happened when checking MITM.", exception);
                // The exception message, which probeMitm sets to a detection-failed text, becomes
                // the error report with code 2.
                reporter.reportError(2, exception.getMessage());
            }
        }
    }

    @Override
    public final void write(byte[] buf) throws StaplerException {

        // A null buffer is ignored and the current remote list is kept.
        if (buf == null) {
            return;
        }

        try {
            MobConfigProtobuf$Payload payload = MobConfigProtobuf$Payload.parseFrom(buf);
            MobConfigProtobuf$SSLMITM mitmInfos = payload.getMitmInfo();
            // A payload with no URI entries leaves remoteCerts unchanged rather than clearing it.
            if (mitmInfos.getUriInfosCount() > 0) {
                List<Pair<byte[], String>> remoteSslList = new ArrayList<>();
                for (MobConfigProtobuf$UriInfo uriInfo : mitmInfos.getUriInfosList()) {
                    byte[] certByte = uriInfo.getCert().toByteArray();
                    String uri = uriInfo.getUrl();
                    info("SSLMiTM updateConfig: " + uri);
                    info("SSLMiTM updateConfig： " + certByte);
                    remoteSslList.add(new Pair<>(certByte, uri));
                }
                remoteCerts = remoteSslList;
            }
        } catch (Throwable t) {
            // Any parse or read failure is rethrown as a StaplerException with code 12.
            throw new StaplerException(t, 12);
        }
    }
}
