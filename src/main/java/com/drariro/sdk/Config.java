/*
 * Decrypts a configuration blob and turns the text into a Config with product, telemetry and api
 * sections. parse runs ConfigCipher over the bytes, using a key that KeyDecoder derives from
 * EMPTY_BYTES. The nested deserializers, handed to the builder before parsing, build the product
 * and telemetry sections, and each rejects an object that lacks its required entries. parse then
 * rejects a result that is missing any of the three sections, and the getters only read what it
 * produced.
 */
package com.drariro.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drariro.sdk.cryptography.AesUtil;

import e.f.e.d_2;
import e.f.e.g_2;
import e.f.e.h_2;
import e.f.e.i_2;
import e.f.e.k_2;
import e.f.e.s.c_2;

import app.sdk.core.api.Endpoint;
import app.sdk.core.crypto.ConfigCipher;
import app.sdk.core.crypto.CryptoEnvironment;
import app.sdk.core.crypto.DefaultKeys;
import app.sdk.core.crypto.KeyMaterial;
import app.sdk.core.crypto.SecureString;
import app.sdk.util.KeyDecoder;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.Objects;

import javax.crypto.spec.SecretKeySpec;

public class Config {

    /**
     * Input that parse hands to KeyDecoder to produce the ConfigCipher key.
     */
    public static final byte[] EMPTY_BYTES = {};

    /**
     * Builds a TelemetryConfig by hand from the JSON object, reading "host" into server and
     * wrapping "auth" in a SecureString.
     */
    public static class TelemetryDeserializer implements h_2<TelemetryConfig> {

        private final CryptoEnvironment environment;

        public TelemetryDeserializer(CryptoEnvironment environment) {
            this.environment = environment;
        }

        @Override
        public TelemetryConfig a(i_2 json, Type typeOfT, g_2 context) throws JsonParseException {
            final k_2 object = json.c();
            final TelemetryConfig config = new TelemetryConfig();

            // Both checks run before any read, so a missing entry fails as
            // IllegalArgumentException instead of a null dereference at object.a.get(...).
            checkField(object, "host");
            checkField(object, "auth");

            final Gson gson = new Gson();
            Objects.requireNonNull(environment);

            final int randomAesKeyMUSTbeAsButUseits16bToStickToApf = AesUtil.KEY_SIZE;
            final byte[] randomAesKey = new byte[32];
            // A new random key and IV are drawn on every call, so each parsed config wraps its
            // auth value under different key material.
            new SecureRandom().nextBytes(randomAesKey);

            final SecretKeySpec secretKey = new SecretKeySpec(randomAesKey, "AES");

            final byte[] randomAesIv = new byte[16];
            new SecureRandom().nextBytes(randomAesIv);

            // the auth value is kept wrapped with a freshly generated key and IV
            final KeyMaterial keyMaterial = new KeyMaterial(secretKey.getEncoded(), randomAesIv);

            final String auth = object.a.get("auth").e();
            config.auth = new SecureString(keyMaterial, auth);
            // The JSON entry is "host", not the "server" name on the TelemetryConfig field,
            // because this code reads the object directly.
            config.server = gson.c(object.a.get("host"), Endpoint.class);

            return config;
        }

        /**
         * Only the key's presence is checked, so a key mapped to a JSON null passes here and fails
         * later when its value is read.
         */
        private void checkField(k_2 object, String field) {
            if (!object.a.containsKey(field)) {
                throw new IllegalArgumentException("Missing telemetry field " + field + " in configuration data");
            }
        }
    }

    /**
     * Builds a ProductConfig whose id is wrapped in a SecureString under DefaultKeys.create() key
     * material, while code stays a plain String.
     */
    public static class ProductDeserializer implements h_2<ProductConfig> {

        @Override
        public ProductConfig a(i_2 json, Type typeOfT, g_2 context) throws JsonParseException {
            final k_2 object = json.c();
            final ProductConfig config = new ProductConfig();

            checkField(object, "");
            checkField(object, "code");

            config.id = new SecureString(DefaultKeys.create(), object.a.get("").e());
            config.code = object.a.get("code").e();

            return config;
        }

        private void checkField(k_2 object, String field) {
            if (!object.a.containsKey(field)) {
                throw new IllegalArgumentException("Missing product field " + field + " in configuration data");
            }
        }
    }

    /**
     * Decrypts the bytes, parses the text into Config with the two custom deserializers, and then
     * requires all three sections to be present.
     */
    public static Config parse(CryptoEnvironment environment, byte[] bytes) {

        final String key = KeyDecoder.decode(EMPTY_BYTES);

        final ConfigCipher crypto = new ConfigCipher(key);
        final String content = crypto.decrypt(bytes);

        final d_2 builder = new d_2();
        builder.b(ProductConfig.class, new ProductDeserializer());
        builder.b(TelemetryConfig.class, new TelemetryDeserializer(environment));
        // Only product and telemetry have deserializers registered here, so api is filled without
        // the custom checks.
        final Config config = builder.a().g(content, Config.class);

        // A section absent from the text leaves its field null; the checks run product, telemetry,
        // api, so the first missing one in that order is reported.
        if (config.product == null) {
            throw new IllegalArgumentException("Missing product field in configuration data");
        }

        if (config.telemetry == null) {
            throw new IllegalArgumentException("Missing telemetry field in configuration data");
        }

        if (config.api == null) {
            throw new IllegalArgumentException("Missing api field in configuration data");
        }

        return config;
    }

    public ApiConfig getApi() {
        return api;
    }

    public ProductConfig getProduct() {
        return product;
    }

    public static class TelemetryConfig {

        @c_2("auth")
        public SecureString auth;

        @c_2("server")
        public Endpoint server;
    }

    public static class ApiConfig {

        @c_2("host")
        public Endpoint host;
    }

    public static class ProductConfig {

        @c_2("code")
        public String code;

        @c_2("id")
        public SecureString id;
    }

    @c_2("telemetry")
    private TelemetryConfig telemetry;

    @c_2("api")
    private ApiConfig api;

    @c_2("product")
    private ProductConfig product;
}
