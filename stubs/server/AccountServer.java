/*
 * Stand-in for the account's servers: the sign-in service's OIDC token endpoint (the SSO host,
 * property cas.rest.uri.hostname, reached over https) and the account dashboard server (property
 * mynorton.nag.url), as a small HTTP or HTTPS server on this machine. Sign-in itself is a plain
 * stand-in: signIn() issues the tokens for a user name, as the sign-in page would after a real
 * sign-in. The token endpoint renews a token for each refresh token it issued (a refresh token stays
 * good until its grant is revoked, so two of the app's parts renewing at once both get one); the dashboard server binds a device to a subscription for the subscription's
 * licence token and answers the dashboard query for the access token it issued, computing each
 * section from the subscription it keeps (entitlements, expiry, seats of the devices bound,
 * enrolments and alerts). Program B's NAG client binds a signed-in device with the account's
 * access token (to the subscription its owner holds) and names the sections it wants. Own code.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class AccountServer {
    /** The SPOC channel on which the dashboard server bumps a bound device. */
    public static final int SPOC_CHANNEL = 43;

    /** A subscription that devices bind to with its licence token. */
    public static final class Subscription {
        public final String psn;
        public final String licenseToken;
        public long paidUntil;
        public boolean trial;
        public boolean autoRenew;
        public int seatLimit = 5;
        /** The account (user name) that owns the subscription; program B binds for it with its token. */
        public String owner;
        /** The dashboard sections the subscription entitles: licensing, deviceSecurity, darkWebMonitoring, ... */
        public final Set<String> features = new LinkedHashSet<>();
        /** Sections the account has set up (enrolled in). */
        public final Set<String> enrolled = new LinkedHashSet<>();
        /** Unread alerts per section (darkWebMonitoring, identityProtection). */
        public final Map<String, Integer> alerts = new LinkedHashMap<>();
        final Set<String> machines = new LinkedHashSet<>();
        final String entityId = UUID.randomUUID().toString();

        Subscription(String psn, String licenseToken) {
            this.psn = psn;
            this.licenseToken = licenseToken;
        }

        public synchronized int boundDevices() {
            return machines.size();
        }

        public String spocEntity() {
            return entityId;
        }
    }

    /** One HTTP request: header names in lower case. */
    private static final class Exchange {
        String method;
        String path;
        final Map<String, String> headers = new LinkedHashMap<>();
        String body;
        int status = 200;
        String reply = "";
    }

    private final ServerSocket socket;
    private final String base;
    private final SSLContext clientContext;
    private final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    /** Refresh token to the grant it renews: the user (sign-in) or the psn (dashboard). */
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();
    /** Access token to the psn it may query. */
    private final Map<String, String> accessTokens = new LinkedHashMap<>();
    /** Access token to the user it was issued to at sign-in. */
    private final Map<String, String> userTokens = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private int issued;

    /** With tls the server speaks https with a certificate of its own; clientContext() trusts it. */
    public AccountServer(boolean tls) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        if (tls) {
            KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            X500Name name = new X500Name("CN=" + loopback.getHostAddress());
            X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                    new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(System.nanoTime()),
                            new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)),
                            new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)), name, pair.getPublic())
                            .addExtension(Extension.subjectAlternativeName, false, new GeneralNames(
                                    new GeneralName(GeneralName.iPAddress, loopback.getHostAddress())))
                            .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("server", pair.getPrivate(), new char[0], new X509Certificate[] {certificate});
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, new char[0]);
            SSLContext serverContext = SSLContext.getInstance("TLS");
            serverContext.init(keyManagers.getKeyManagers(), null, null);
            socket = serverContext.getServerSocketFactory().createServerSocket(0, 50, loopback);
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("server", certificate);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            clientContext = SSLContext.getInstance("TLS");
            clientContext.init(null, trustManagers.getTrustManagers(), null);
        } else {
            socket = new ServerSocket(0, 50, loopback);
            clientContext = null;
        }
        base = (tls ? "https://" : "http://") + loopback.getHostAddress() + ":" + socket.getLocalPort();
        Thread accept = new Thread(this::serve, "AccountServer");
        accept.setDaemon(true);
        accept.start();
    }

    /** host:port, the form of the SSO host name. */
    public String host() {
        return base.substring(base.indexOf("//") + 2);
    }

    public String nagUrl() {
        return base + "/nag";
    }

    /** A context that trusts this server's certificate (null for plain http). */
    public SSLContext clientContext() {
        return clientContext;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    public synchronized Subscription addSubscription(String psn, String licenseToken) {
        Subscription subscription = new Subscription(psn, licenseToken);
        subscriptions.put(psn, subscription);
        return subscription;
    }

    /**
     * The sign-in stand-in: the identity and OIDC tokens that the sign-in page hands to the app
     * for this user (setIdentity's parameter).
     */
    public synchronized JsonObject signIn(String username, String firstName, String lastName) {
        JsonObject tokens = issueTokens(username);
        JsonObject identity = new JsonObject();
        identity.addProperty("firstname", firstName);
        identity.addProperty("lastname", lastName);
        identity.addProperty("accountguid", UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8)).toString());
        identity.addProperty("username", username);
        identity.addProperty("identityproviderid", "default");
        identity.addProperty("oidctokens", tokens.toString());
        return identity;
    }

    /** Withdraws every refresh token of the user or psn (a sign-out elsewhere, a revoked grant). */
    public synchronized void revoke(String grant) {
        refreshTokens.values().removeIf(grant::equals);
    }

    /** The requests served, as "METHOD path [what]" lines. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private JsonObject issueTokens(String grant) {
        issued++;
        String refresh = "rt-" + issued + "-" + UUID.randomUUID();
        refreshTokens.put(refresh, grant);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("id_token", "id-" + issued + "-" + grant);
        tokens.addProperty("refresh_token", refresh);
        tokens.addProperty("access_token", "at-" + issued + "-" + UUID.randomUUID());
        tokens.addProperty("expires_in", "3600");
        if (subscriptions.containsKey(grant)) {
            // An access token stays good for its time (the stand-in lets none expire): two of the
            // client's syncs renewing at once each query with the token they were given
            accessTokens.put(tokens.get("access_token").getAsString(), grant);
        } else {
            userTokens.put(tokens.get("access_token").getAsString(), grant);
        }
        return tokens;
    }

    // Answers one request per connection.
    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                Exchange ex = new Exchange();
                String[] request = readLine(in).split(" ");
                ex.method = request[0];
                ex.path = request[1];
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    ex.headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
                byte[] body = new byte[Integer.parseInt(ex.headers.getOrDefault("content-length", "0"))];
                in.readFully(body);
                ex.body = new String(body, StandardCharsets.UTF_8);
                handle(ex);
                if (ex.status >= 400 && ex.reply.isEmpty()) {
                    // an error carries a body, as the real servers' do
                    ex.reply = "{\"error\":" + ex.status + "}";
                }
                byte[] reply = ex.reply.getBytes(StandardCharsets.UTF_8);
                String head = "HTTP/1.1 " + ex.status + " " + (ex.status < 300 ? "OK" : "Error") + "\r\n"
                        + "Content-Type: application/json; charset=utf-8\r\n"
                        + "Content-Length: " + reply.length + "\r\nConnection: close\r\n\r\n";
                OutputStream out = client.getOutputStream();
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.write(reply);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // a closed socket ends the loop; a bad request drops its connection
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private synchronized void handle(Exchange ex) {
        if ("GET".equals(ex.method) && ex.path.endsWith("/.well-known/openid-configuration")) {
            requests.add("GET " + ex.path);
            JsonObject config = new JsonObject();
            config.addProperty("token_endpoint", base + "/sso/oidc1/token");
            ex.reply = config.toString();
        } else if ("POST".equals(ex.method) && (ex.path.equals("/sso/oidc1/token")
                || ex.path.equals("/sso/oidc1/tokens"))) {
            // Program B's account manager keeps the token endpoint itself, under this name.
            refresh(ex);
        } else if ("POST".equals(ex.method) && ex.path.equals("/nag")) {
            String query = new Gson().fromJson(ex.body, JsonObject.class).get("query").getAsString();
            Matcher psn = Pattern.compile("psn: \"([^\"]*)\"").matcher(query);
            Subscription subscription = psn.find() ? subscriptions.get(psn.group(1)) : null;
            if (subscription == null && ex.headers.containsKey("x-symc-nag-psn")) {
                // a query with no psn of its own is for the session's subscription
                subscription = subscriptions.get(ex.headers.get("x-symc-nag-psn"));
            }
            if (query.trim().startsWith("{bind")) {
                bind(ex, subscription);
            } else {
                dashboard(ex, subscription);
            }
        } else {
            ex.status = 404;
        }
    }

    private void refresh(Exchange ex) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : ex.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String grant = refreshTokens.get(form.get("refresh_token"));
        requests.add("POST /sso/oidc1/token " + (grant == null ? "refused" : "renewed " + grant));
        if (!"refresh_token".equals(form.get("grant_type")) || grant == null) {
            ex.status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "unknown or used refresh token");
            ex.reply = error.toString();
            return;
        }
        ex.reply = issueTokens(grant).toString();
    }

    // The device binds with the subscription's licence token; a bound device counts as a seat.
    private void bind(Exchange ex, Subscription subscription) {
        String token = ex.headers.getOrDefault("authorization", "");
        if ("AccessTokenNsl".equals(ex.headers.get("x-symc-auth-scheme"))) {
            // Program B binds a signed-in device with the account's access token: to the
            // subscription the account owns (the one the query names, if it names one)
            String user = userTokens.get(token.replace("Bearer ", ""));
            if (subscription == null && user != null) {
                for (Subscription owned : subscriptions.values()) {
                    if (user.equals(owned.owner)) {
                        subscription = owned;
                    }
                }
            }
            if (subscription == null || user == null || !user.equals(subscription.owner)) {
                requests.add("POST /nag bind refused");
                ex.status = 403;
                return;
            }
        } else if (subscription == null || !token.equals("Bearer " + subscription.licenseToken)
                || !"AccessTokenSers".equals(ex.headers.get("x-symc-auth-scheme"))) {
            requests.add("POST /nag bind refused");
            ex.status = 403;
            return;
        }
        requests.add("POST /nag bind " + subscription.psn);
        String machine = ex.headers.get("x-symc-machine-id");
        if (machine != null) {
            synchronized (subscription) {
                subscription.machines.add(machine);
            }
        }
        JsonObject tokens = issueTokens(subscription.psn);
        JsonObject authentication = new JsonObject();
        authentication.add("access_token", tokens.get("access_token"));
        authentication.add("refresh_token", tokens.get("refresh_token"));
        authentication.addProperty("authority", base + "/sso/oidc1/token");
        JsonArray headers = new JsonArray();
        JsonObject session = new JsonObject();
        session.addProperty("name", "x-symc-nag-psn");
        session.addProperty("value", subscription.psn);
        headers.add(session);
        authentication.add("additionalHttpHeaders", headers);
        JsonObject spoc = new JsonObject();
        spoc.addProperty("channel", String.valueOf(SPOC_CHANNEL));
        spoc.addProperty("entityId", subscription.entityId);
        JsonObject bind = new JsonObject();
        bind.add("authentication", authentication);
        bind.add("spoc", spoc);
        JsonObject data = new JsonObject();
        data.add("bind", bind);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        ex.reply = reply.toString();
    }

    private void dashboard(Exchange ex, Subscription subscription) {
        String token = ex.headers.getOrDefault("authorization", "").replace("Bearer ", "");
        if (subscription == null || !subscription.psn.equals(accessTokens.get(token))
                || !subscription.psn.equals(ex.headers.get("x-symc-nag-psn"))) {
            requests.add("POST /nag dashboard refused");
            ex.status = 403;
            return;
        }
        requests.add("POST /nag dashboard " + subscription.psn);
        long now = System.currentTimeMillis();
        boolean active = subscription.paidUntil > now;
        String entitlement = active ? "ACTIVE" : "EXPIRED";
        JsonObject sections = new JsonObject();
        JsonObject licensing = new JsonObject();
        licensing.addProperty("psn", subscription.psn);
        licensing.addProperty("trial", subscription.trial);
        licensing.addProperty("perpetual", false);
        licensing.addProperty("autoRenew", subscription.autoRenew);
        licensing.addProperty("platformType", "ANDROID");
        licensing.addProperty("paidUntilDate", String.valueOf(subscription.paidUntil));
        licensing.addProperty("remainingDays", String.valueOf(Math.max(0, TimeUnit.MILLISECONDS.toDays(subscription.paidUntil - now))));
        licensing.addProperty("entitlementState", entitlement);
        JsonObject seats = new JsonObject();
        synchronized (subscription) {
            licensing.addProperty("addDevice", active && subscription.machines.size() < subscription.seatLimit);
            seats.addProperty("used", String.valueOf(subscription.machines.size()));
        }
        seats.addProperty("limit", String.valueOf(subscription.seatLimit));
        seats.addProperty("unlimited", false);
        licensing.add("seatInfo", seats);
        sections.add("licensing", section(licensing));
        // A query may name the sections it wants (program B's); else it gets them all
        Matcher wanted = Pattern.compile("sections: (\\[[^\\]]*\\])").matcher(new Gson().fromJson(ex.body, JsonObject.class)
                .get("query").getAsString());
        Set<String> names = new LinkedHashSet<>();
        if (wanted.find()) {
            for (com.google.gson.JsonElement name : new Gson().fromJson(wanted.group(1), JsonArray.class)) {
                names.add(name.getAsString());
            }
        }
        if (!names.isEmpty() && !names.contains("licensing")) {
            sections.remove("licensing");
        }
        for (String feature : new String[] {"deviceSecurity", "darkWebMonitoring", "identityProtection", "backup",
                "onlineFamily", "creditMonitoring", "vpn", "passwordManager"}) {
            if (!names.isEmpty() && !names.contains(feature)) {
                continue;
            }
            JsonObject data = new JsonObject();
            boolean entitled = active && subscription.features.contains(feature);
            data.addProperty("entitlementState", entitled ? "ACTIVE" : "CANCELLED");
            data.addProperty("enrolled", entitled && subscription.enrolled.contains(feature));
            if (feature.equals("darkWebMonitoring") || feature.equals("identityProtection")) {
                data.addProperty("inboxAlertsCount", subscription.alerts.getOrDefault(feature, 0));
                data.addProperty("enrollmentState", !entitled ? "ERROR"
                        : subscription.enrolled.contains(feature) ? "ENROLLED" : "NOT_SETUP");
            } else if (feature.equals("creditMonitoring")) {
                data.addProperty("bureausCount", subscription.enrolled.contains(feature) ? 3 : 0);
                data.addProperty("enrollmentState", subscription.enrolled.contains(feature) ? "ENROLLED" : "NOT_SETUP");
            } else if (feature.equals("backup")) {
                data.addProperty("used", 0);
                data.addProperty("limit", entitled ? 25 : 0);
                data.addProperty("units", "GB");
            }
            sections.add(feature, section(data));
        }
        JsonObject dashboard = new JsonObject();
        dashboard.addProperty("status", "OK");
        dashboard.add("data", sections);
        JsonObject data = new JsonObject();
        data.add("dashboard", dashboard);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        ex.reply = reply.toString();
    }

    private static JsonObject section(JsonObject data) {
        JsonObject section = new JsonObject();
        section.addProperty("status", "OK");
        section.add("data", data);
        return section;
    }
}
