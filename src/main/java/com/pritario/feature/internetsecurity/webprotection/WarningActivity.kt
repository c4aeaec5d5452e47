/*
 * Hosts a warning dialog picked by the intent's class_name extra, showing it on resume if it is
 * not already in the fragment manager. The chosen fragment receives all intent extras as its
 * arguments. When the activity is destroyed, it sends ACTION_WARNING_DIALOG_DISMISS through
 * LocalBroadcastManager, so only receivers in this process hear it.
 */
package com.pritario.feature.internetsecurity.webprotection

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.reliancejio.mobilesecurity.R

class WarningActivity : FragmentActivity() {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orientation is not locked on Android 8.0
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Must run before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_warning)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_WARNING_DIALOG_DISMISS))
    }

    /**
     * The dialog is created and shown on resume unless it is already present.
     */
    override fun onResume() {
        super.onResume()
        val fragment: DialogFragment
        val className: String
        val fragmentType = intent.getStringExtra("class_name")

        // Only these two exact values are accepted; anything else, including a missing extra,
        // throws before the tag check, so the launching intent must carry one of them.
        if (fragmentType == "WarningExternalBrowserFragment") {
            fragment = WarningExternalBrowserFragment.newInstance()
            className = WarningExternalBrowserFragment::class.java.name
        } else if (fragmentType == "WarningInAppBrowserFragment") {
            fragment = WarningInAppBrowserFragment.newInstance()
            className = WarningInAppBrowserFragment::class.java.name
        } else {
            throw UninitializedPropertyAccessException("lateinit property fragmentType has not been initialized")
        }

        // The tag is the fragment's class name, so a dialog already shown or restored by the
        // fragment manager is kept and the fresh instance is dropped.
        if (supportFragmentManager.findFragmentByTag(className) != null) return
        fragment.arguments = intent.extras
        fragment.show(supportFragmentManager, className)
    }

    companion object {
        const val ACTION_WARNING_DIALOG_DISMISS = "intent.action.INTENT_WARNING_DIALOG_DISMISS"
    }
}
