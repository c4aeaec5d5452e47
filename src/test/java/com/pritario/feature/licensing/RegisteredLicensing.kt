package com.pritario.feature.licensing

import androidx.lifecycle.MutableLiveData
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureJsonMetadata
import com.reliancejio.mobilesecurity.R

/**
 * The licensing feature that program B's start creates once its manifest registers it; until
 * then a test adds it to the app's features and starts it, as the start would.
 */
fun registeredLicensingFeature(app: App): LicensingFeature {
    app.feature("licensing")?.let { return it as LicensingFeature }
    val json = app.resources.openRawResource(R.raw.feature_config_licensing).use { it.readBytes().toString(Charsets.UTF_8) }
    val feature = Feature.create(app, FeatureJsonMetadata(app, json)) as LicensingFeature
    @Suppress("UNCHECKED_CAST")
    val features = App::class.java.getDeclaredField("_features").apply { isAccessible = true }.get(app) as MutableLiveData<List<Feature>>
    features.value = app.features + feature
    feature.onCreate()
    return feature
}
