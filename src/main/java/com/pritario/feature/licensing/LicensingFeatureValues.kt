package com.pritario.feature.licensing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.lanretro.nlt.License
import com.lanretro.propertymanager.PropertyManager
import java.util.WeakHashMap

/*
 * Written from their callers: the values the licensing feature's prompts and
 * notifications rest on. The renewal method is emitted for each licence by emitRenewalMethod; the
 * day counts are the properties licensing.expiring_threshold_days and
 * licensing.expiring_notify_days.
 */

private val renewalMethods = WeakHashMap<LicensingFeature, LiveData<RenewalMethod>>()

/** The feature's renewal method, for the current licence. */
@Suppress("UNCHECKED_CAST")
internal fun renewalMethod(feature: LicensingFeature): LiveData<RenewalMethod> =
    synchronized(renewalMethods) {
        renewalMethods.getOrPut(feature) {
            Transformations.switchMap(feature.licenseAttribute.get() as LiveData<License?>) { license ->
                liveData<RenewalMethod> { if (license != null) emitRenewalMethod(feature, license) }
            }
        }
    }

/**
 * Written from the about screen: the co-branding partner's logo, the address the
 * feature's managed settings give as "cobranding_logo_uri" (none: no logo).
 */
internal fun LicensingFeature.aboutCobrandingLogoUri(): LiveData<android.net.Uri?> =
    Transformations.map(managedSettings) { settings ->
        settings?.get("cobranding_logo_uri")?.takeIf { it.isJsonPrimitive }?.asString?.let { android.net.Uri.parse(it) }
    }

/** The days before expiry from which the home screen shows the expiring popup. */
internal fun expiringThreshold(feature: LicensingFeature): LiveData<Int> =
    MutableLiveData(days("licensing.expiring_threshold_days"))

/** The days before expiry from which the expiring notification is posted. */
internal val LicensingFeature.expiringNotifyDays: Int
    get() = days("licensing.expiring_notify_days")

private fun days(key: String): Int =
    PropertyManager.getProperties().getProperty(key)?.trim()?.toIntOrNull() ?: 0
