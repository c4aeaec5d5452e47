/*
 * Shows the activity log as a list: a loader queries every event row from the log content
 * provider, newest first, and hands the cursor to a CursorAdapter that fills one list item per row
 * with title, time, message and a tag icon. onCreate starts the loader, onLoadFinished swaps the
 * new cursor into the adapter and onLoaderReset detaches it. Timestamps are shortened relative to
 * the current moment: time only for today, date without year for earlier this year, full date
 * otherwise.
 */
package com.pritario.activitylog;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.reliancejio.mobilesecurity.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lanretro.activitylog.ActivityLogConfig;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityLogActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Identifies this screen's single loader to the LoaderManager; onCreateLoader ignores the id,
     * so it always builds the same query.
     */
    private static final int loaderId = 100;
    /**
     * Base DateUtils flag set; being zero, OR-ing it into the flags below changes nothing.
     */
    public static final int defaultFlags =0;
    /**
     * Created in onCreate only when the layout has the list view; the loader callbacks use it
     * unguarded, and the loader is started only in that same branch.
     */
    public LogListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_log);
        // Set up the list view
        ListView lv = findViewById(R.id.log_list);
        if(lv!=null) {
            this.adapter = new LogListAdapter(this);
            lv.setAdapter(adapter);
            // forceLoad asks the CursorLoader to query right away; later changes reach it through
            // the notification URI the provider sets on the cursor.
            LoaderManager.getInstance(this).initLoader(loaderId, null, this).forceLoad();
        }
    }



    @Override
    public @NonNull Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // We now create and return our CursorLoader that will asynchronously
        // manage querying our content provider for interesting data
        final String where = null;
        final String[] selArgs = null;
        // Newest events first; the null projection, selection and arguments return every column of
        // every row.
        final String sort = "time" + " DESC";
        return new CursorLoader(this,
                ActivityLogContract.Events.contentUri(getApplicationContext()),
                null,
                where,
                selArgs,
                sort);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        showCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the adapter's reference so it never reads a cursor the loader is about to close.
        this.adapter.swapCursor(null);
    }

    public void showCursor(Cursor data) {
        adapter.swapCursor(data);
    }

    public static class LogListAdapter extends CursorAdapter {
        /**
         * Supplies the drawable shown for each row's tag.
         */
        public final ActivityLogConfig iconHelper;

        public LogListAdapter(Context context) {
            // Starts with no cursor and flags 0, so the adapter neither auto-requeries nor
            // registers content observers; fresh data arrives only through swapCursor from the
            // loader.
            super(context, null, 0);
            this.iconHelper = new ActivityLogConfig(context.getApplicationContext());
        }

        /**
         * Reads the row the cursor is currently positioned on and looks up each column by name on
         * every call; a column absent from the cursor gives index -1 from getColumnIndex.
         */
        public final void bindItemViews(View itemView, Cursor cursor){

            String title = cursor.getString(cursor.getColumnIndex("title"));
            TextView mMainTitle = itemView.findViewById(R.id.ms_item_title);
            mMainTitle.setText(title);

            TextView mTimeTitle = (TextView)itemView.findViewById(R.id.ms_item_time);
            Context context = itemView.getContext().getApplicationContext();
            long detectedTime = cursor.getLong(cursor.getColumnIndex("time"));
            String dateStr = getDetectedTimeString(context, detectedTime);

            mTimeTitle.setText(dateStr);

            String mMainIntroduction= cursor.getString(cursor.getColumnIndex("message"));
            TextView tvMainIntroduction =(TextView) itemView.findViewById(R.id.ms_item_info);
            tvMainIntroduction.setText(mMainIntroduction);

            String tag =  cursor.getString(cursor.getColumnIndex("tag"));
            ImageView iconView = itemView.findViewById(R.id.ms_item_icon);
            iconView.setImageDrawable(iconHelper.getIcon(tag));

        }


        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            bindItemViews(view, cursor);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.main_list_item, parent, false);
            bindItemViews(v,cursor);
            return v;
        }


    }

    /**
     * Builds the time column text by comparing the event with the current moment in the default
     * time zone, first by calendar year and then by day of year. Days are compared only after the
     * years match, so the same day of a different year falls into the first branch.
     */
    private static String getDetectedTimeString(Context context, long detectedTime){
        Calendar now = new GregorianCalendar();
        Calendar detectedTimeCalendar = new GregorianCalendar();

        detectedTimeCalendar.setTimeInMillis(detectedTime);

        String dateStr;
        if (detectedTimeCalendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            java.text.DateFormat formatTmp = DateFormat.getDateFormat(context);
            dateStr = formatTmp.format(detectedTime);
            // Fallback when the locale's short date format yields nothing: an abbreviated date
            // that includes the year.
            if(TextUtils.isEmpty(dateStr)){
                dateStr = DateUtils.formatDateTime(context,
                        detectedTime,
                        defaultFlags | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_NOON
                                | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL);

            }
        } else if(detectedTimeCalendar.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)){
            java.text.DateFormat formatTmp = DateFormat.getDateFormat(context);
            dateStr = formatTmp.format(detectedTime);
            if(!TextUtils.isEmpty(dateStr)){
                // strip the four-digit year from the locale's date format
                Pattern pattern = Pattern.compile("[0-9]{4}");
                Matcher m =  pattern.matcher(dateStr);
                // With no four-digit run there is no full year to cut, so DateUtils writes a
                // year-less date instead.
                if(!m.find()){
                    dateStr = DateUtils.formatDateTime(context,
                            detectedTime,
                            defaultFlags | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT
                                    | DateUtils.FORMAT_ABBREV_ALL);
                }else{
                    // A year at the front, as in YYYY-MM-DD, keeps what follows it minus one
                    // separator (MM-DD); otherwise, as in DD/MM/YYYY, it keeps what precedes it
                    // minus one separator (DD/MM). Exactly one separator character next to the
                    // year is assumed.
                    if(m.start() == 0){
                        dateStr = dateStr.substring(m.end()+1);
                    } else {
                        dateStr = dateStr.substring(0, m.start()-1);
                    }
                }
            }else{
                dateStr = DateUtils.formatDateTime(context,
                        detectedTime,
                        defaultFlags | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT
                                | DateUtils.FORMAT_ABBREV_ALL);
            }

        } else {
            // Same calendar day: only the time of day is shown.
            dateStr = DateUtils.formatDateTime(context,
                    detectedTime,
                    defaultFlags | DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_NO_NOON
                            | DateUtils.FORMAT_NO_MIDNIGHT
                            | DateUtils.FORMAT_ABBREV_ALL);
        }

        return dateStr;
    }
}
