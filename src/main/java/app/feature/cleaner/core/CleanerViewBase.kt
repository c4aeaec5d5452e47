package app.feature.cleaner.core

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.feature.cleaner.core.ui.CleanerView
import com.pritario.feature.devicecleaner.framework.FlashAnimateAppbarLayout
import com.pritario.feature.devicecleaner.framework.FloatingFanButton

/**
 * The cleaner's header as a screen builds it: [CleanerView] for a screen that says whether it is
 * still added. Written from DeviceCleanerFragment, which extends it.
 */
abstract class CleanerViewBase(
    context: Context,
    window: Window,
    statusView: View?,
    flashLayout: FlashAnimateAppbarLayout,
    cleanButton: FloatingFanButton,
    title: TextView,
    subtitle: TextView,
    dataUsed: TextView,
    cleanedIcon: ImageView
) : CleanerView(context, window, statusView, flashLayout, cleanButton, title, subtitle, dataUsed, cleanedIcon) {
    abstract val isFragmentAdded: Boolean
}
