package core.features.feedback.engine

import android.content.Context
import android.net.Uri
import android.os.Build
import com.lanretro.nlt.License
import com.lanretro.propertymanager.PropertyManager
import java.util.Locale

/**
 * The feedback survey's page (property feedback.survey.url) for this app and licence: the app,
 * its version, the product and its state, the device's Android version and language. Written from
 * its callers (com.pritario.feedback.internal).
 */
class SurveyUtils {

    fun buildSurveyUri(context: Context, license: License): Uri {
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return Uri.parse(PropertyManager.getProperty("feedback.survey.url")).buildUpon()
            .appendQueryParameter("app", context.packageName)
            .appendQueryParameter("version", version)
            .appendQueryParameter("sku", license.product.sku)
            .appendQueryParameter("state", license.productState.name)
            .appendQueryParameter("os", Build.VERSION.RELEASE)
            .appendQueryParameter("lang", Locale.getDefault().toLanguageTag())
            .build()
    }
}
