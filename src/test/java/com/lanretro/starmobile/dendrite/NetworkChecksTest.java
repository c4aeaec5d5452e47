package com.lanretro.starmobile.dendrite;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import server.NetworkCheckServer;

/**
 * The rules of the DNSSpoof and SSLStrip checks, run with the configuration payload the
 * configuration service hands them (MobConfig's Payload) against this machine's stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChecksTest {

    private Application app;
    private NetworkCheckServer server;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        server = new NetworkCheckServer();
        server.addZone("127.0.0.1", "localhost");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A message of length-delimited fields: field number, then a String or a nested message. */
    private static byte[] message(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < fields.length; i += 2) {
            Object value = fields[i + 1];
            out.writeBytes((Integer) fields[i], value instanceof String
                    ? ByteString.copyFromUtf8((String) value) : ByteString.copyFrom((byte[]) value));
        }
        out.flush();
        return bytes.toByteArray();
    }

    private CheckReporter dnsSpoof(String expectedAuthority) throws Exception {
        DnsSpoofJob job = new DnsSpoofJob(app);
        // Payload.dnsspoof_info (5): doh_url (1), config_infos (2) {domain_name, reverse_dns_response}.
        job.write(message(5, message(1, server.dohUrl(),
                2, message(1, "localhost", 2, expectedAuthority))));
        job.runCheck();
        return job.result;
    }

    @Test
    public void dnsSpoofComparesTheReverseLookupsAuthorityWithTheExpectedNames() throws Exception {
        // localhost resolves to 127.0.0.1, whose reverse zone is localhost's.
        CheckReporter clean = dnsSpoof("localhost");
        assertEquals(0, clean.getErrorCode());
        assertEquals(ResultLevel.NOT_DETECTED, clean.getLevel());

        CheckReporter spoofed = dnsSpoof("dns.example.com example.com");
        assertEquals(ResultLevel.DETECTED, spoofed.getLevel());
    }

    @Test
    public void dnsSpoofReportsAFailedLookup() throws Exception {
        server.stop();
        CheckReporter failed = dnsSpoof("localhost");
        assertEquals(2, failed.getErrorCode());
    }

    private CheckReporter sslStrip(String path, String expectedLocation) throws Exception {
        SslStripCheck check = new SslStripCheck(app);
        // Payload.ssl_strip_info (4): uri_infos (1) {url (1), content (3): the expected Location}.
        check.write(message(4, message(1, message(1, server.url(path), 3, expectedLocation))));
        check.runCheck();
        return check.result;
    }

    @Test
    public void sslStripIsSafeOnlyWhenTheSiteMovesToItsHttpsAddress() throws Exception {
        String secure = server.url("/secure/login").replace("http://", "https://");
        assertEquals(ResultLevel.SAFE, sslStrip("/secure/login", secure).getLevel());
        // The plain page is answered without a move to HTTPS, as over a stripping proxy.
        assertEquals(ResultLevel.THREAT, sslStrip("/plain/login",
                server.url("/plain/login").replace("http://", "https://")).getLevel());
        // A move elsewhere than the expected address counts as stripped too.
        assertEquals(ResultLevel.THREAT, sslStrip("/secure/login", secure + "/").getLevel());
    }
}
