package com.lanretro.feature.callblocking.callblocker.service;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

import com.lanretro.feature.callblocking.callblocker.model.CallBlockerFeature;
import com.lanretro.mobilesecurity.common.CommonUtils;

/**
 * Watches the call log (written from CallBlockerFeature): a change asks the add-number pages to
 * refresh (the ".ui_refresh" action, refresh type "call accepted").
 */
public class CallLogObserver extends ContentObserver {
    private final Context context;

    public CallLogObserver(Handler handler, Context context) {
        super(handler);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onChange(boolean selfChange) {
        Intent intent = new Intent(CommonUtils.buildAction(context, CallBlockerFeature.AC_UI_REFRESH));
        intent.putExtra(CallBlockerFeature.REFRESH_TYPE, CallBlockerFeature.TYPE_ID_REFRESH_CALL_ACCEPTED);
        context.sendBroadcast(intent);
    }
}
