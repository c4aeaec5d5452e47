package com.lanretro.feature.psl;

import com.lanretro.javascriptbridge.JavaScriptBridge;

import java.util.List;

/**
 * Gives the JavaScript bridge the Cloud Connect handlers and lets their apis run only for pages
 * on an allowed host.
 */
final class CloudConnectBridgeCallback implements JavaScriptBridge.Listener {
    final CloudConnectActivity activity;
    final List<Object> handlers;

    CloudConnectBridgeCallback(CloudConnectActivity activity, List<Object> handlers) {
        this.activity = activity;
        this.handlers = handlers;
    }

    @Override
    public final boolean shouldExecuteJavaScriptApi(String apiName) {
        return activity.viewModel.isAllowedHost();
    }

    @Override
    public final List<Object> getJavaScriptApiHandlers() {
        return handlers;
    }
}
