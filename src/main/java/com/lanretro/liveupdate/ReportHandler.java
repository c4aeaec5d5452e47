/*
 * Carries update reports from the worker thread to a StatusReporter on the main thread.
 * UpdateWorker sends messages whose what is a report type and whose bundle holds a string map
 * under one key. handleMessage unpacks that map and hands it to the reporter. Status and progress
 * messages are handled identically here, because the map itself carries the type tag.
 */
package com.lanretro.liveupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanretro.symlog.SymLogger;

import java.util.HashMap;

final class ReportHandler  extends Handler{

    private StatusReporter reporter;
    ReportHandler(){
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
    }

    final void setReporter(StatusReporter aReporter) {
        this.reporter = aReporter;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages that arrive while no reporter is set are dropped with only a debug log.
        if (this.reporter == null) {
            SymLogger.debug(TAG, "have not set reporter or the observer not exist any more please check");
            return;
        }
        int what = msg.what;
        switch (what) {
            case REPORT_TYPE_STATUS: {
                @SuppressWarnings("unchecked")
                HashMap<String, String> data = (HashMap<String, String>) msg.getData()
                        .getSerializable("lu.status.report.hashmap");
                this.reporter.report(data);
                break;
            }
            case REPORT_TYPE_PROGRESS: {
                @SuppressWarnings("unchecked")
                HashMap<String, String> data = (HashMap<String, String>) msg.getData()
                        .getSerializable("lu.status.report.hashmap");
                this.reporter.report(data);
                break;
            }
            default:
                // UpdateWorker sends only the two report types, so any other what value throws
                // here on the main thread.
                throw new IllegalArgumentException("can not goto here, what: " + what);
        }

    }

    // used for reported progress percent
    static final int REPORT_TYPE_PROGRESS = 2;
    static final int REPORT_TYPE_STATUS = 1;

    private static final String TAG = "LiveUpdate";

}
