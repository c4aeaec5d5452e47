package com.core.feature.support;

/** A request to drop what the app keeps about a package (its notification): the package named. */
public class RemovalRequest {

    public final String packageName;

    RemovalRequest(Builder builder) {
        packageName = builder.packageName;
    }

    public static class Builder {
        public String packageName;

        public RemovalRequest build() {
            return new RemovalRequest(this);
        }
    }
}
