/*
 * Lists activity-log entries in a ListView. onCreate binds an ActivityLogAdapter and creates an
 * ActivityLogReader that is given an ActivityLogLoadListener wrapping this activity. onDestroy
 * closes that reader. formatLogTime turns an entry's millisecond time into display text.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.activitylog.ActivityLogReader;
import com.lanretro.featurelib.FeatureActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityLogActivity extends FeatureActivity {
    private ActivityLogReader logReader;
    ActivityLogAdapter logAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_log);
        final ListView logList = (ListView) findViewById(R.id.log_list);

        logAdapter = new ActivityLogAdapter(this);
        logList.setAdapter(logAdapter);

        logReader = new ActivityLogReader(getApplicationContext(), new ActivityLogLoadListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logReader.close();
    }

    /**
     * Formats a log time: the full date for another year, the date without the year
     * for another day of this year, else the time of day.
     */
    String formatLogTime(long time) {
        final Calendar logTime = new GregorianCalendar();
        logTime.setTimeInMillis(time);
        final Calendar now = new GregorianCalendar();
        // The locale's numeric date format is used as-is for other years, and with the year cut
        // out for other days of this year.
        final String date = DateFormat.getDateFormat(this).format(Long.valueOf(time));
        int flags;
        // The year is compared first, so the same day-of-year in another year still takes the
        // full-date branch.
        if (logTime.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            if (!TextUtils.isEmpty(date)) {
                return date;
            }
            flags = 526868;
        } else if (logTime.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            // strip the year and its separator from the date
            final Matcher matcher = Pattern.compile("[0-9]{4}").matcher(date);
            // The first run of four digits is taken as the year, and exactly one separator next to
            // it is dropped. A date shaped yyyy-MM-dd gives MM-dd, and dd/MM/yyyy gives dd/MM.
            if (matcher.find()) {
                if (matcher.start() == 0) {
                    return date.substring(matcher.end() + 1);
                }
                return date.substring(0, matcher.start() - 1);
            }
            // No four-digit year was found, so DateUtils formats the time instead.
            flags = 526864;
        } else {
            flags = 526849;
        }
        return DateUtils.formatDateTime(this, time, flags);
    }
}
