/*
 * Creates a Component for a registered name, either by reflection from a class name or by handing
 * back an instance supplied up front, and caches the result in mComponentObject. build returns the
 * cached object when there is one; otherwise it loads the class, checks that it implements
 * Component, and instantiates it through its no-argument constructor. Failures are logged and give
 * null, and since nothing is cached then, the next build tries again.
 */
package com.lanretro.webkitbridge.bridge;

import com.lanretro.webkitbridge.api.Component;
import com.lanretro.webkitbridge.tool.BridgeLog;

class ComponentBuilder {
    public final String mComponentName;
    public final String mComponentClassName;
    public Component mComponentObject = null;

    /**
     * This constructor will be used for normal scenario.
     */
    ComponentBuilder(String componentName, String componentClass) {
        mComponentName = componentName;
        mComponentClassName = componentClass;
    }

    /**
     * This constructor will be used to pass a component instance.
     */
    ComponentBuilder(String componentName, Component component) {
        mComponentName = componentName;
        // The class name is taken from the instance, so component must not be null.
        mComponentClassName = component.getClass().getName();
        mComponentObject = component;
    }

    Component build() {
        Component component  = null;
        if (mComponentObject != null) {
            component = mComponentObject;
        } else {
            try {
                Class<?> c = getClassByName(this.mComponentClassName);
                if (isServiceProvider(c)) {
                    component = (Component) c.newInstance();
                    mComponentObject = component;
                } else {
                    BridgeLog.e("Component.build: " +
                            "Oop... " + mComponentClassName + " is not a service provider ");
                }
            } catch (Exception e) {
                e.printStackTrace();
                component = null;
                BridgeLog.e("Component.build: " +
                        "Oop.. Cannot create service provider " + mComponentClassName);
            }
        }

        return component;
    }

    private Class<?> getClassByName(String className) throws ClassNotFoundException {
        // A null name yields a null class, which isServiceProvider rejects, so build logs an error
        // and returns null.
        return className != null ? Class.forName(className) : null;
    }

    private boolean isServiceProvider(Class<?> cls) {
        boolean status = false;
        if (cls != null) {
            status = Component.class.isAssignableFrom(cls);
        }
        return status;
    }
}
