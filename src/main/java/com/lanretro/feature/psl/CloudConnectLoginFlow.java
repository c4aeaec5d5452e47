package com.lanretro.feature.psl;

/**
 * Built by ServiceLocator.createCloudConnectLoginFlow; nothing calls into it yet.
 */
final class CloudConnectLoginFlow {

    CloudConnectLoginFlow() {
    }
}
