package com.lanretro.starmobile.dendrite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.starmobile.common.mobconfig.MobConfigProvider;
import com.lanretro.starmobile.common.utils.PartnerKeyHolder;
import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.MobConfigServer;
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
        // The configuration client is one per process: the next test's starts afresh.
        MobConfigProvider.get(app).shutdown();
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
    public void dnsSpoofSkipsOnlyTheExclusiveAddressesListed() throws Exception {
        DnsSpoofJob job = new DnsSpoofJob(app);
        // config_infos' exclusive_ip (3): localhost's 127.0.0.1 is not listed, 127.0.0.10 is.
        job.write(message(5, message(1, server.dohUrl(),
                2, message(1, "localhost", 2, "dns.example.com example.com", 3, "127.0.0.10 10.0.0.1"))));
        job.runCheck();
        assertEquals(ResultLevel.DETECTED, job.result.getLevel());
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

    private CheckReporter contentTamper(String path, String expectedPage) throws Exception {
        ContentTamperJob job = new ContentTamperJob(app);
        // Payload.tamper_info (2): uri_infos (1) {url (1), content (3): the page expected there}.
        job.write(message(2, message(1, message(1, server.url(path), 3, expectedPage))));
        job.runCheck();
        return job.result;
    }

    @Test
    public void contentTamperComparesThePageWithTheOneExpected() throws Exception {
        assertEquals(ResultLevel.NOT_DETECTED,
                contentTamper("/plain/page", "<html><body>/plain/page</body></html>").getLevel());
        // The page came back other than expected, as through a proxy that injects into pages.
        assertEquals(ResultLevel.DETECTED,
                contentTamper("/plain/page", "<html><body>/plain/other</body></html>").getLevel());
    }

    @Test
    public void karmaReportsFromTheLatestScanResultsWhenTheSecondScanIsRefused() throws Exception {
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // No network around answers to the decoy; the system throttles scan requests, so a scan
        // asked for again soon is refused.
        shadowOf(wifiManager).setScanResults(Collections.<ScanResult>emptyList());
        shadowOf(wifiManager).setStartScanSucceeds(false);
        KarmaDetector check = new KarmaDetector(app);
        check.runCheck();
        assertEquals(ResultLevel.OK, check.result.getLevel());
    }

    /** The configuration server, with the app signed and registered (partner key) as the host app is. */
    private MobConfigServer configServer() throws Exception {
        MobConfigServer config = new MobConfigServer();
        PropertyManager.getProperties().setProperty("mobconfig.url", config.url());
        PartnerKeyHolder.setPartnerKey("partner-1");
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        return config;
    }

    /** One scan job, as Stapler hands a claimed job to the check's processor. */
    private static List<Request> oneJob() {
        return Collections.<Request>singletonList(new Request() {
            public long getId() { return 1L; }
            public void addMatches(List<ScanAttributes> attributes) { }
            public void removeMatches(List<ScanAttributes> attributes) { }
            public Object getData() { return null; }
            public Encoder getEncoder() { return null; }
        });
    }

    @Test
    public void theConfigurationServersPayloadReachesTheCheckAndIsKeptUntilItExpires() throws Exception {
        MobConfigServer config = configServer();
        try {
            config.setPayload("DNSSpoof", message(5, message(1, server.dohUrl(),
                    2, message(1, "localhost", 2, "dns.example.com example.com"))));
            // The DNSSpoof classifier's processor, as registered with Stapler.
            DnsSpoofCheck classifier = new DnsSpoofCheck();
            classifier.initialize(app, app.getCacheDir());
            ScanAttributes first = classifier.getSettings().processRecords(oneJob()).get(0);
            assertEquals("positive", first.getAttribute("class"));

            // Within its time to live the stored configuration is used without asking again.
            ScanAttributes second = classifier.getSettings().processRecords(oneJob()).get(0);
            assertEquals("positive", second.getAttribute("class"));
            assertEquals(Arrays.asList("DNSSpoof"), config.asked());
        } finally {
            config.stop();
        }
    }

    @Test
    public void theServerCanTurnACheckOffOrStopItsScan() throws Exception {
        MobConfigServer config = configServer();
        try {
            config.switchOff("DNSSpoof");
            config.throttle("SSLStrip", true, true, false);
            ScanAttributes dns = new ConfigWrapper(app, new DnsSpoofJob(app), "DNSSpoof").scan(oneJob()).get(0);
            ScanAttributes ssl = new ConfigWrapper(app, new SslStripCheck(app), "SSLStrip").scan(oneJob()).get(0);
            assertEquals(1, dns.getPriority());
            assertEquals("ConfigWrapper, Revoked by cloud configuration: DNSSpoof", dns.getAttribute("comment"));
            assertEquals("ConfigWrapper, stop scan by cloud configuration: SSLStrip", ssl.getAttribute("comment"));
        } finally {
            config.stop();
        }
    }
}
