/*
 * A list of two fixed host names, filled at construction and kept with its owning task.
 */
package com.lanretro.starmobile.accesspoint;

import java.util.ArrayList;

final class ApTelemetryTask$1 extends ArrayList<String> {
    final ApTelemetryTask owner;

    ApTelemetryTask$1(ApTelemetryTask task) {
        super();
        owner = task;
        add("www.google.com");
        add("www.vendor.example");
    }
}
