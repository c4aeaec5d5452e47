/*
 * An androidx.startup initializer that stores the application context in WebSecurityContext so
 * later web-security code can use it.
 */
package com.pritario.websecurityprovider

import android.content.Context

import androidx.startup.Initializer

import common.websecurity.context.WebSecurityContext

class WebSecurityInitializer : Initializer<Unit?> {
    override fun create(context: Context) {
        // The application context lives as long as the process, so storing it globally does not
        // pin a shorter-lived Context.
        val application = context.applicationContext
        WebSecurityContext.context = application
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list means no other startup initializer has to run before this one.
        return mutableListOf()
    }
}
