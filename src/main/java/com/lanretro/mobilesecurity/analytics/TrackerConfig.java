package com.lanretro.mobilesecurity.analytics;

import android.support.annotation.XmlRes;

/**
 * The tracker configuration resources of one tracker: the production one and the integration
 * one.
 */
final class TrackerConfig {
    private final int productionId;
    private final int integrationId;

    TrackerConfig(@XmlRes int productionId, @XmlRes int integrationId) {
        this.productionId = productionId;
        this.integrationId = integrationId;
    }

    int getProductionId() {
        return productionId;
    }

    int getIntegrationId() {
        return integrationId;
    }
}
