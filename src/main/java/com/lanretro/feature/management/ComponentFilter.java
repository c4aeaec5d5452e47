package com.lanretro.feature.management;

import com.lanretro.feature.threatscanner.ThreatScanner;

import java.util.HashMap;

/**
 * Which live-update products remote management reports (written from its caller, the management
 * service): the components the threat scanner has registered for live update.
 */
final class ComponentFilter {
    private ComponentFilter() {
    }

    static boolean isManaged(String productId) {
        for (HashMap<String, String> component : ThreatScanner.getInstance().getRegisteredComponents()) {
            if (productId != null && productId.equals(component.get("lu.registration.component_product_id"))) {
                return true;
            }
        }
        return false;
    }
}
