/*
 * Names a remote service and resolves its Endpoint for an ApiEnv. Subclasses supply the name, and
 * the default resolution defers to Endpoint.forEnvironment.
 */
package com.drariro.sdk.api;

import app.sdk.core.api.Endpoint;

import java.util.Locale;

public abstract class Service {

    public enum Name {

        // the names must match service subdomains to builds URLs automatically

        DISCOVERY,
        ELYSIUM,
        GEO,
        ONBOARD,
        PASSAGE,
        STATS,
        TORRENT,
        ;

        public String domain() {
            // Locale.ROOT keeps the result independent of device locale, for example GEO gives
            // "geo".
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public abstract Name getName();

    public Endpoint resolveEndpoint(ApiEnv environment, Endpoint endpoint) {
        return endpoint.forEnvironment(environment);
    }

}
