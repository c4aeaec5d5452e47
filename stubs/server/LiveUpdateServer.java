/*
 * Stand-in for the live-update server (the property liveupdate.ServerAddress): a small HTTP server
 * on this machine that serves the catalogs (<product>_<version>_<language>_livetri.zip) and patch
 * files published to it, answers 404 for anything else, and keeps the names it was asked for.
 * As the publisher it holds the private key of the app's live-update root certificate
 * (src/main/resources/com/lanretro/liveupdate/security/lu_root.cer, made for this project) and
 * signs the guard file of the catalogs it publishes. Own code.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.BasicConstraints;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.cert.jcajce.JcaCertStore;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.CMSSignedDataGenerator;
import org.spongycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public final class LiveUpdateServer {
    /** The private key of lu_root.cer (EC P-256, PKCS #8). */
    private static final String ROOT_KEY = "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgrj2/NNgBEFGleFubbcWooa9tmPM0qG/45Kco1UnweuChRANCAATde7N0C+hTLsybDc4l4x6ai5QCzP6r1cbttEq0mS+cwNz9UxMzkKei+a+TLxEPbV4i8vGyJUqWgeIGQgXdhIyO";

    private final HttpServer http;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> requested = new CopyOnWriteArrayList<>();

    public LiveUpdateServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/liveupdate/", this::handle);
        http.start();
    }

    /** The address to set as liveupdate.ServerAddress. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/liveupdate/";
    }

    public void publish(String name, byte[] content) {
        files.put(name, content);
    }

    /**
     * Publishes the catalog name: a zip of liveupdt.tri (tri) and a guard file, catalog.grd, that
     * lists the SHA-1 of liveupdt.tri and of each file published so far, with its detached PKCS #7
     * signature, catalog.sig. The signer's certificate and its code-signing CA, which the root's
     * key issues, carry the names and extensions that the app's certificate restrictions
     * (com.lanretro.gfs.FlagsValueMap) ask of them.
     */
    public void publishCatalog(String name, String tri) throws Exception {
        byte[] triBytes = tri.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder guard = new StringBuilder(listing("liveupdt.tri", triBytes));
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            guard.append(listing(file.getKey(), file.getValue()));
        }
        byte[] grd = guard.toString().getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream catalog = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(catalog)) {
            for (Object[] entry : new Object[][] {{"liveupdt.tri", triBytes}, {"catalog.grd", grd}, {"catalog.sig", sign(grd)}}) {
                zip.putNextEntry(new ZipEntry((String) entry[0]));
                zip.write((byte[]) entry[1]);
            }
        }
        publish(name, catalog.toByteArray());
    }

    private static String listing(String name, byte[] content) throws Exception {
        return String.format("[File-%s]\nSHA1=%040x\n", name,
                new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(content)));
    }

    private static byte[] sign(byte[] content) throws Exception {
        X509Certificate root = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                LiveUpdateServer.class.getResourceAsStream("/com/lanretro/liveupdate/security/lu_root.cer"));
        PrivateKey rootKey = KeyFactory.getInstance("EC").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(ROOT_KEY)));
        KeyPairGenerator keys = KeyPairGenerator.getInstance("EC");
        keys.initialize(256);
        KeyPair ca = keys.generateKeyPair();
        KeyPair signer = keys.generateKeyPair();
        X500Name caName = new X500Name("O=Symantec Corporation, CN=Code Signing 2005 CA");
        X509Certificate caCert = issue(X500Name.getInstance(root.getSubjectX500Principal().getEncoded()), rootKey,
                caName, ca.getPublic(), new BasicConstraints(0), true, KeyUsage.keyCertSign | KeyUsage.cRLSign);
        X509Certificate signerCert = issue(caName, ca.getPrivate(), new X500Name("O=Symantec Corporation, "
                + "OU=SymSignature 2005, OU=Product Group - LiveUpdate, CN=Symantec Corporation"), signer.getPublic(),
                new BasicConstraints(false), false, KeyUsage.digitalSignature | KeyUsage.keyEncipherment);
        CMSSignedDataGenerator signed = new CMSSignedDataGenerator();
        // its default signed attributes hold the signing time that the app checks the chain at
        signed.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(signer.getPrivate()), signerCert));
        signed.addCertificates(new JcaCertStore(Arrays.asList(signerCert, caCert)));
        return signed.generate(new CMSProcessableByteArray(content), false).getEncoded();
    }

    private static X509Certificate issue(X500Name issuer, PrivateKey issuerKey, X500Name subject, PublicKey key,
            BasicConstraints constraints, boolean critical, int usage) throws Exception {
        long now = System.currentTimeMillis();
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(issuer,
                BigInteger.valueOf(System.nanoTime()), new Date(now - 86400000L), new Date(now + 86400000L), subject, key)
                .addExtension(Extension.basicConstraints, critical, constraints)
                .addExtension(Extension.keyUsage, false, new KeyUsage(usage))
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(issuerKey)));
    }

    /** The file names asked for so far, in order. */
    public List<String> requested() {
        return requested;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/liveupdate/".length());
        requested.add(name);
        byte[] content = files.get(name);
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        }
        exchange.close();
    }
}
