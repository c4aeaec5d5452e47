/*
 * Keeps a name-to-ComponentBuilder table and delivers each parsed Request to the component named
 * in it. Components are built lazily on first lookup through their builder, and that instance is
 * reused afterwards. Every request gets a WebCallback carrying the bridge, the action and the
 * callback context, and an unknown component name is answered with FUNCTION_NOT_FOUND rather than
 * dropped. destroy calls onDestroy on each component that was actually built and empties the
 * table.
 */
package com.lanretro.webkitbridge.bridge;

import com.lanretro.webkitbridge.api.Bridge;
import com.lanretro.webkitbridge.api.Component;
import com.lanretro.webkitbridge.api.WebCallback;
import com.lanretro.webkitbridge.tool.BridgeLog;

import java.util.HashMap;
import java.util.Map;

class ComponentManager {
    private final Map<String, ComponentBuilder> mComponentBuilders;
    private final Bridge mBridge;

    ComponentManager(Bridge bridge) {
        mBridge = bridge;
        mComponentBuilders = new HashMap<String, ComponentBuilder>();
    }

    void sendRequestToComponent(Request request) {
        Component component = getComponent(request.getComponent());
        WebCallback callback = new WebCallback(mBridge,
                request.getAction(), request.getCallbackContext());

        if (component == null) {
            BridgeLog.e("ComponentManager.sendRequestToComponent: " +
                    "Oop... Nobody understands the message");
            callback.sendResponse(Bridge.ResponseStatus.FUNCTION_NOT_FOUND,
                    "Oop... " + request.getComponent() + " component does not exist");
        } else {
            component.receiveMessage(request.getComponent(), request.getAction(),
                    request.getArgument(), callback);
        }
    }

    void addComponent(String componentName, String componentClass) {
        ComponentBuilder builder = new ComponentBuilder(componentName, componentClass);
        // Registering a name again replaces the earlier builder, and any instance it had built,
        // without calling onDestroy on that instance.
        mComponentBuilders.put(componentName, builder);
    }

    void addComponent(String componentName, Component componentInstance) {
        ComponentBuilder builder = new ComponentBuilder(componentName, componentInstance);
        mComponentBuilders.put(componentName, builder);
    }

    Component getComponent(String componentName) {
        ComponentBuilder builder = mComponentBuilders.get(componentName);
        return builder == null ? null : builder.build();
    }

    /**
     * Builders that never built an instance are skipped; after clear, every lookup returns null
     * until components are added again.
     */
    void destroy() {
        for (ComponentBuilder builder : mComponentBuilders.values()) {
            if (builder.mComponentObject != null) {
                builder.mComponentObject.onDestroy();
                builder.mComponentObject = null;
            }
        }
        mComponentBuilders.clear();
    }
}
