/*
 * Builds a redirect URL by appending the CTA value, then each name=value pair joined with an
 * ampersand, exactly as given. For example, "x" followed by addParam("a","b") ends in
 * ssdcat=x&a=b.
 */
package com.lanretro.mynorton.internal.dashboard;

public final class SiteDirectorUrlBuilder {
    private final StringBuilder url;

    SiteDirectorUrlBuilder(final String ctaValue) {
        this.url = new StringBuilder("https://redirect.example/932743328?ssdcat=")
                .append(ctaValue);
    }

    final SiteDirectorUrlBuilder addParam(final String name, final String value) {
        this.url.append("&").append(name).append("=").append(value);
        return this;
    }

    final String build() {
        return this.url.toString();
    }
}
