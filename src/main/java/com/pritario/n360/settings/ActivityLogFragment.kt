/*
 * Shows activity-log events in a ListView, newest first, limited to the tags that
 * ActivityLogConfig lists. onViewCreated creates the nested CursorAdapter, starts a CursorLoader
 * and registers a DataSetObserver. The loader callbacks swap cursors into the adapter, and the
 * observer then refreshes the options menu and shows or hides the empty header and the
 * last-cleared date. The clear-all item opens a confirmation dialog and is enabled only while the
 * adapter has rows. Each row shows its time as a clock time for today, a date without the year for
 * earlier days of this year, or a full date otherwise.
 */
package com.pritario.n360.settings

import android.content.Context
import android.database.Cursor
import android.database.DataSetObserver
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.cursoradapter.widget.CursorAdapter
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.reliancejio.mobilesecurity.R

import com.pritario.analytics.Analytics
import com.lanretro.activitylog.ActivityLogConfig
import com.pritario.activitylog.ActivityLogContract

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern

import androidx.core.view.isVisible

class ActivityLogFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    companion object {

        /**
         * These name the SharedPreferences file and the key that getLastClearedTime reads.
         */
        private const val CLEAR_ACTIVITY_LOG = "CLEAR_ACTIVITY_LOG"
        private const val CLEAR_LOG_TS = "CLEAR_LOG_TS"
    }

    /**
     * Assigned in onViewCreated; any read before then throws UninitializedPropertyAccessException,
     * including from the loader callbacks and onPrepareOptionsMenu.
     */
    lateinit var logCursorAdapter: LogCursorAdapter
    lateinit var dataSetObserver: DataSetObserver

    /**
     * Swapping in a non-null cursor notifies the adapter's observers, and that runs
     * dataSetObserver.onChanged.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        logCursorAdapter.swapCursor(cursor)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val uri = ActivityLogContract.Events.contentUri(requireContext())
        val config = ActivityLogConfig(requireContext())
        // Builds an OR of equality tests on the tag column, so tags a and b give tag = "a" OR tag
        // = "b". The tag values go straight into the query text, and no selection arguments are
        // passed.
        val selection = config.allTags
                .joinToString(" OR ") {
                    "tag = \"$it\""
                }

        // A null projection returns every column, which lets the adapter look up title, time,
        // message and tag by name.
        return CursorLoader(requireContext(), uri, null, selection, null, "time DESC")
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        logCursorAdapter.swapCursor(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_activitylog, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_activity_log, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Each onViewCreated creates a new adapter and observer, so the observer registered there
        // is removed here when the view goes away.
        logCursorAdapter.unregisterDataSetObserver(dataSetObserver)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_clear_all -> {
                ClearLogConfirmationDialog().show(childFragmentManager, "confirmtag")
                true
            }
            else -> false
        }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val clearAllItem = menu.findItem(R.id.action_clear_all)
        // The observer calls invalidateOptionsMenu on every data change, which brings the menu
        // back here so the item follows the current row count.
        clearAllItem.isEnabled = !logCursorAdapter.isEmpty //update button enable/disable state
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // screen view event; parameters with empty values are not sent
        val screenViewParams = mapOf(
            "screen_name" to "settings:activity log",
            "screen_class" to "ActivityLogFragment",
            "hashtags" to ""
        ) + emptyMap<String, String>()
        // Here only screen_name and screen_class are sent, because hashtags is empty.
        Analytics.instance.trackEvent("screen_view", screenViewParams.filterValues { it.isNotEmpty() })

        val context: Context = requireContext()
        logCursorAdapter = LogCursorAdapter(context, null, 0)
        val loaderManager = LoaderManager.getInstance(this)
        // Loader id 100 is reused across calls to initLoader, and forceLoad runs a fresh query
        // even when the loader already exists.
        loaderManager.initLoader(100, null, this).forceLoad()

        val logListView = view.findViewById<ListView>(R.id.log_list)
        logListView.adapter = logCursorAdapter

        // observer to change title depending on state
        dataSetObserver = object : DataSetObserver() {
            // When the list is empty but there is no last-cleared text, lastCleared keeps whatever
            // visibility it already had.
            override fun onChanged() {
                activity?.invalidateOptionsMenu()
                val isEmpty = logCursorAdapter.isEmpty
                val emptyHeader = this@ActivityLogFragment.view?.findViewById<TextView>(R.id.empty_log_title)
                val lastCleared = this@ActivityLogFragment.view?.findViewById<TextView>(R.id.last_cleared_timestamp)

                if (isEmpty) {
                    emptyHeader?.isVisible = true
                    // getLastClearedText reads the preferences again on each call, so this branch
                    // reads them twice.
                    if (getLastClearedText().isNotEmpty()) {
                        lastCleared?.isVisible = true
                        lastCleared?.text = getLastClearedText()
                    }
                } else {
                    emptyHeader?.isVisible = false
                    lastCleared?.isVisible = false
                }
            }
        }
        logCursorAdapter.registerDataSetObserver(dataSetObserver)
    }

    fun getLastClearedText(): String {
        // With the default of -1, or any value at or below zero, the text is empty and no label
        // appears.
        return if (getLastClearedTime() <= 0) {
            ""
        } else {
            resources.getString(
                R.string.last_cleared_stamp,
                SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(getLastClearedTime())
            )
        }
    }

    fun getLastClearedTime(): Long {
        // Returns the stored epoch milliseconds, or -1 when the key is absent.
        val pref = requireContext().getSharedPreferences(CLEAR_ACTIVITY_LOG, Context.MODE_PRIVATE)
        return pref.getLong(CLEAR_LOG_TS, -1)
    }

    /**
     * The cursor parameter is ignored and the base class starts with no cursor; rows arrive only
     * through swapCursor.
     */
    class LogCursorAdapter(context: Context, cursor: Cursor?, flags: Int) :
        CursorAdapter(context, null, flags) {
        val config: ActivityLogConfig =
            ActivityLogConfig(context)

        override fun bindView(view: View, context: Context, cursor: Cursor) {
            bindEventView(view, cursor)
        }

        /**
         * Inflates a list item and fills it from the current cursor row.
         */
        override fun newView(context: Context, cursor: Cursor, viewGroup: ViewGroup): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.activity_log_list_item, viewGroup, false)!!
            bindEventView(view, cursor)
            return view
        }

        fun bindEventView(view: View, cursor: Cursor) {
            val title = view.findViewById<TextView>(R.id.ms_item_title)
            title.text = cursor.getString(cursor.getColumnIndex("title"))

            val date = view.findViewById<TextView>(R.id.ms_item_time)
            // The application context is used for the locale-dependent date and time formatting
            // below.
            val context = view.context.applicationContext!!
            val time = cursor.getLong(cursor.getColumnIndex("time"))
            val timeStamp = GregorianCalendar()
            timeStamp.timeInMillis = time
            val today = GregorianCalendar()
            // Starts as the locale's short date, which the branches below keep, trim or replace.
            var text = DateFormat.getDateFormat(context).format(time)
            // There are three cases: a different year keeps the full short date, another day of
            // the same year drops the year, and the same day shows only the time.
            when {
                timeStamp[Calendar.YEAR] != today[Calendar.YEAR] -> {
                    // Falls back to DateUtils with the year shown only when the locale format
                    // produced an empty string.
                    if (TextUtils.isEmpty(text)) {
                        text = DateUtils.formatDateTime(
                            context, time,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                                    DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT or
                                    DateUtils.FORMAT_ABBREV_ALL
                        )
                    }
                }
                timeStamp[Calendar.DAY_OF_YEAR] != today[Calendar.DAY_OF_YEAR] -> {
                    // Removes the first four-digit run together with one neighbouring separator,
                    // so a yyyy/MM/dd form keeps MM/dd and an MM/dd/yyyy form keeps MM/dd.
                    val matcher = Pattern.compile("[0-9]{4}").matcher(text)
                    if (matcher.find()) {
                        text = if (matcher.start() == 0) {
                            text!!.substring(matcher.end() + 1)
                        } else {
                            text!!.substring(0, matcher.start() - 1)
                        }
                    } else {
                        // When no four-digit year is found, DateUtils formats the date without the
                        // year instead.
                        text = DateUtils.formatDateTime(
                            context, time,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_NOON or
                                    DateUtils.FORMAT_NO_MIDNIGHT or DateUtils.FORMAT_ABBREV_ALL
                        )
                    }
                }
                else -> text = DateUtils.formatDateTime(
                    context, time,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or
                            DateUtils.FORMAT_NO_MIDNIGHT or DateUtils.FORMAT_ABBREV_ALL
                )
            }
            date.text = text

            val info = view.findViewById<TextView>(R.id.ms_item_info)
            info.text = cursor.getString(cursor.getColumnIndex("message"))

            val icon = view.findViewById<ImageView>(R.id.ms_item_icon)
            // The row's tag selects the icon through the same config that builds the loader's tag
            // filter.
            icon.setImageDrawable(config.getIcon(cursor.getString(cursor.getColumnIndex("tag"))))
        }
    }
}
