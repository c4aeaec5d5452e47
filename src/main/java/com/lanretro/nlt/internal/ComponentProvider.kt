package com.lanretro.nlt.internal

import android.content.Context

/**
 * Holds the licensing library's [AppComponent], created once for the application.
 */
class ComponentProvider private constructor() {

    private var component: AppComponent? = null

    @Synchronized
    fun getComponent(context: Context): AppComponent =
        component ?: AppComponent(context.applicationContext).also { component = it }

    companion object {
        val instance: ComponentProvider by lazy { ComponentProvider() }
    }
}
