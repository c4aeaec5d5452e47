package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.Context;
import android.provider.CallLog;
import android.support.v4.content.CursorLoader;

/**
 * Loads the call log, newest call first (written from BlockFromCallLogFragment).
 */
class CallLogLoader extends CursorLoader {
    CallLogLoader(Context context) {
        super(context, CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC");
    }
}
