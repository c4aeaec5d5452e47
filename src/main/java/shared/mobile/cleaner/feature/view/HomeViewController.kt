package shared.mobile.cleaner.feature.view

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import cleaner.ui.CleanerView
import com.reliancejio.mobilesecurity.R
import shared.mobile.cleaner.feature.home.FanAnimation

/**
 * The home screen's header: the scan circle's size, title and subtitle, the result icon and the
 * clean button. [state] is what the clean button does next (0-2 scan again, 3 clean, 4 ask for
 * storage access); [scanState] 0 while a scan's sizes may still come in.
 *
 * The fragment and its presenter name some views twice: the button is [icon] and
 * [cleanerButtonIcon], the header [root] and [backgroundView], the title [statusText] and
 * [resultTitle], the subtitle [statusCountView] and [detailView], the result icon [reportView] and
 * [resultStatusIcon], the space [spaceView] and [blankSpace].
 */
open class HomeViewController(
    val context: Context,
    val window: Window?,
    val fanAnimation: FanAnimation?,
    val root: View,
    val icon: ImageButton,
    val statusText: TextView,
    val statusCountView: TextView,
    val sizeText: TextView,
    val reportView: ImageView,
    val blankSpace: Space?
) {
    var state = 0
    var scanState = 0
    var size = 0L

    val cleanerButtonIcon: ImageButton get() = icon
    val backgroundView: View get() = root
    val resultTitle: TextView get() = statusText
    val detailView: TextView get() = statusCountView
    val resultStatusIcon: ImageView get() = reportView
    val spaceView: Space? get() = blankSpace

    open fun isHostAdded(): Boolean = true

    fun reset() {
        state = 0
        scanState = 0
        size = 0
        sizeText.text = ""
        statusText.text = ""
        statusCountView.text = ""
    }

    /** A scan found junk: its size, and the button now cleans. */
    fun showJunk(junkSize: Long, showAnimations: Boolean) {
        fanAnimation?.stop()
        state = 3
        scanState = 1
        size = junkSize
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.red1))
        sizeText.text = CleanerView.formatSize(context, junkSize)
        sizeText.visibility = View.VISIBLE
        statusText.text = context.getString(R.string.home_junk_found)
        statusText.visibility = View.VISIBLE
        statusCountView.visibility = View.GONE
    }

    /** The clean runs; scan sizes no longer change the header. */
    fun startCleaning() {
        scanState = 2
        statusText.text = context.getString(R.string.clean)
    }

    /** No junk left: the storage used and free, and the button scans again. */
    fun showScanResult(usedSpace: Long, freeSpace: Long, showAnimations: Boolean) {
        fanAnimation?.stop()
        state = 1
        scanState = 1
        size = 0
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
        sizeText.text = CleanerView.formatSize(context, usedSpace)
        sizeText.visibility = View.VISIBLE
        statusText.text = context.getString(R.string.home_no_junk_files_found)
        statusText.visibility = View.VISIBLE
        statusCountView.text = CleanerView.formatSize(context, freeSpace)
        statusCountView.visibility = View.VISIBLE
    }
}
