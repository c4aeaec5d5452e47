package com.lanretro.starmobile.dendrite;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dendrite's untrusted certificate check: a user certificate that no system CA signed is
 * reported, one a system CA signed is not; with no CA store to read the check fails.
 */
@RunWith(RobolectricTestRunner.class)
public class UntrustedCertificateCheckTest {

    /** The device's CA store as Android names it: certificates by "system:" and "user:" alias. */
    public static final class CaStore extends KeyStoreSpi {
        public static final Map<String, Certificate> ENTRIES = new LinkedHashMap<>();

        public Certificate engineGetCertificate(String alias) { return ENTRIES.get(alias); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        public int engineSize() { return ENTRIES.size(); }
        public boolean engineIsCertificateEntry(String alias) { return ENTRIES.containsKey(alias); }
        public boolean engineIsKeyEntry(String alias) { return false; }
        public void engineLoad(InputStream stream, char[] password) { }
        public Key engineGetKey(String alias, char[] password) { return null; }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { throw new UnsupportedOperationException(); }
        public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { throw new UnsupportedOperationException(); }
        public void engineSetCertificateEntry(String a, Certificate c) { throw new UnsupportedOperationException(); }
        public void engineDeleteEntry(String alias) { throw new UnsupportedOperationException(); }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    }

    private static final String PROVIDER = "TestAndroidCAStore";

    @After
    public void tearDown() {
        Security.removeProvider(PROVIDER);
        CaStore.ENTRIES.clear();
    }

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static X509Certificate cert(String subject, KeyPair keys, String issuer, PrivateKey signer) throws Exception {
        long now = System.currentTimeMillis();
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                new X500Name("CN=" + issuer), BigInteger.valueOf(now), new Date(now - 86400000L),
                new Date(now + 86400000L), new X500Name("CN=" + subject), keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(signer)));
    }

    private static UntrustedCertificateChecker run(Application app) {
        UntrustedCertificateChecker check = new UntrustedCertificateChecker(app);
        check.runCheck();
        return check;
    }

    @Test
    public void aUserCertificateNoSystemCaSignedIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("no CA store: the check fails", 2, run(app).result.getErrorCode());

        Security.insertProviderAt(new Provider(PROVIDER, "1", "the device's CA store") {
            {
                put("KeyStore.AndroidCAStore", CaStore.class.getName());
            }
        }, 1);
        KeyPair ca = keys();
        KeyPair corp = keys();
        KeyPair proxy = keys();
        CaStore.ENTRIES.put("system:ca", cert("Root CA", ca, "Root CA", ca.getPrivate()));
        CaStore.ENTRIES.put("user:corp", cert("Corp", corp, "Root CA", ca.getPrivate()));
        UntrustedCertificateChecker check = run(app);
        assertEquals(ResultLevel.INFO, check.result.getLevel());
        assertEquals("User certificate(s) found, but they are not untrusted", check.result.getMessage());

        CaStore.ENTRIES.put("user:proxy", cert("Proxy", proxy, "Proxy", proxy.getPrivate()));
        check = run(app);
        assertEquals(ResultLevel.WARNING, check.result.getLevel());
        assertEquals(List.of("user:proxy"), check.result.untrustedCertificates);
    }
}
