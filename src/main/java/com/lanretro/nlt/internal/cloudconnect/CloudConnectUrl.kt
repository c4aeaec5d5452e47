/*
 * Returns the CloudConnect home URL: the cc.server.url property, or a built-in default when unset,
 * followed by the home path.
 */
package com.lanretro.nlt.internal.cloudconnect

import com.lanretro.propertymanager.PropertyManager

internal object CloudConnectUrl : () -> String {
    override fun invoke(): String {
        val properties = PropertyManager()
        val serverUrl = PropertyManager.getProperty("cc.server.url")
        return StringBuilder().append(serverUrl ?: "https://license-portal.example")
            .append("/cloudconnect/home/").toString()
    }

}
