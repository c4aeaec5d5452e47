/*
 * Exposes the activity's javaScriptBridge as a Kotlin mutable property reference; get and set
 * forward directly to the activity.
 */
package com.lanretro.nlt.internal.cloudconnect

import com.lanretro.javascriptbridge.JavaScriptBridge
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * A property reference to CloudConnectActivity.javaScriptBridge.
 *
 * @param activity CloudConnectActivity
 */
internal class JavaScriptBridgeReference(private val activity: CloudConnectActivity) :
    MutablePropertyReference0Impl(
        activity,
        CloudConnectActivity::class.java,
        "javaScriptBridge",
        "getJavaScriptBridge()Lcom/lanretro/javascriptbridge/JavaScriptBridge;",
        0
    ) {
    override fun get(): JavaScriptBridge? {
        return activity!!.javaScriptBridge
    }

    override fun set(value: Any?) {
        // The cast throws on null or on any value that is not a JavaScriptBridge.
        activity!!.javaScriptBridge = (value as JavaScriptBridge)
    }
}
