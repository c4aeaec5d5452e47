package com.pritario.n360

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.android.deviceid.DeviceUuid
import androidx.lifecycle.LiveData
import com.evtevo.authenticator.account.AccountManager
import com.google.gson.JsonParser
import com.lanretro.constraintsscheduler.ConstraintsScheduler
import com.lanretro.feature.threatscanner.ThreatScanner
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureStatus
import com.reliancejio.mobilesecurity.R

/**
 * Program B's application. Its configuration values, deep link scheme included, and its entry
 * point priorities are read from the raw resources `config_values` and `entry_point_priorities`.
 */
open class N360App : App() {

    private val onboardingHelper by lazy { OnboardingHelper(this) }

    override val deepLinkScheme: String
        get() = configValues.getValue("deep_link_scheme") as String

    override val configValues: Map<String, Any> by lazy {
        val values = LinkedHashMap<String, Any>()
        val json = featureController.readConfig(
            resources.getIdentifier("config_values", "raw", packageName)
        )
        for ((name, value) in JsonParser().parse(json).asJsonObject.entrySet()) {
            val primitive = value.asJsonPrimitive
            values[name] = when {
                primitive.isBoolean -> primitive.asBoolean
                primitive.isNumber -> primitive.asInt
                else -> primitive.asString
            }
        }
        values
    }

    override val entryPointPriorityConfig: Int
        get() = resources.getIdentifier("entry_point_priorities", "raw", packageName)

    override fun setupStatus(): LiveData<FeatureStatus.Setup> = onboardingHelper.setupLiveData

    override fun onCreate() {
        // The machine identifier, as program A's start sets it up before its features: the licence
        // library that the in-app messages feature starts reads it
        DeviceUuid.initialize(this)
        // The account manager: the licence library's set-identity action, the account
        // and its token, reached by its callers through AccountManager.getInstance()
        // and the job scheduler its token store schedules the token's renewal on, started as
        // program A's start does; before the features, whose account dashboard client (set up by
        // the more-products and identity features) reads the account as it starts
        PropertyManager.init(this)
        ConstraintsScheduler.initialize(this)
        AccountManager.sInstance = AccountManager(this)
        super.onCreate()
        // The threat scanner the home dashboard reads, started with the app as program A's start
        // does
        ThreatScanner.getInstance().initialize(this)
        // The high-priority channel that campaign messages and the update welcome post to
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(NotificationChannel(
                "com.pritario.notification.notification.channel.priority.high",
                getString(R.string.channel_name_priority_high), NotificationManager.IMPORTANCE_HIGH))
        }
    }
}
