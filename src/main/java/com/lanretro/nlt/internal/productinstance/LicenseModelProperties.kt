package com.lanretro.nlt.internal.productinstance

import com.lanretro.propertymanager.PropertyManager
import java.util.Properties

/**
 * The [LicenseModelProperties] is a [LicenseModel] interpreter. It can be used to invoke the method
 * [invoke], returning the [Properties] object provided by the [PropertyManager].
 */
internal object LicenseModelProperties : () -> Properties {
    /**
     * Invokes this [LicenseModelProperties] function, returning the properties loaded by a new
     * [PropertyManager].
     */
    override fun invoke(): Properties {
        // A new PropertyManager is created on each call, so properties are loaded again every time
        // rather than cached.
        return PropertyManager.getProperties()
    }
}
