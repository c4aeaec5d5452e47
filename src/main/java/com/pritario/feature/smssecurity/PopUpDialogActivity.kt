/*
 * Bare host activity that shows RiskyMessageFoundDialog when launched with its action, passing the
 * intent extras as the fragment's arguments; any other action closes it.
 */
package com.pritario.feature.smssecurity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger

class PopUpDialogActivity: AppCompatActivity(R.layout.sms_activity_popupdialog) {
    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent == null || intent.action == null) {
            Logger.e("PopUpDialogActivity", "intent is null or action is null")
            finish()
        }

        when (intent.action) {
            "com.pritario.feature.smssecurity.ACTION_SHOW_RISKY_MESSAGE_FOUND_DIALOG" -> {
                // The dialog is added only on a fresh start, because after recreation the fragment
                // manager restores it and adding it again would stack a second copy.
                if (savedInstanceState == null) supportFragmentManager.commit {
                    val fg: Fragment = RiskyMessageFoundDialog()
                    fg.arguments = intent.extras
                    add(R.id.fragmentContainerView, fg, null)
                }
            }
            else -> finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // Replacing the stored intent makes later reads of intent see the newest launch.
        super.setIntent(intent)
        super.onNewIntent(intent)
    }
}
