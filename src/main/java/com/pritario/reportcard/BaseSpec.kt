/*
 * Sealed serializable base whose spec string each shown subclass sets to its own class name.
 */
package com.pritario.reportcard

import kotlinx.serialization.Serializable

@Serializable
sealed class BaseSpec(val spec: String)
