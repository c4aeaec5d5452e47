package com.lanretro.feature.callblocking.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.callblocker.model.CallBlockerFeature;
import com.lanretro.feature.callblocking.data.BlockRecord;

/**
 * What the earlier generation of call blocking (callblocker) can do on this device. Written from
 * its callers.
 */
public final class CallBlockingFeatureUtils {

    private CallBlockingFeatureUtils() {
    }

    /**
     * Whether SMS can be blocked as well as calls: an app other than the default SMS app can drop
     * an incoming SMS only before Android 4.4.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * An incoming SMS is blocked when SMS can be blocked here and its sender's number is on the
     * block list for SMS; the blocked message goes into the feature's block history (type 2).
     */
    public static boolean shouldBlockSms(CallBlockerFeature feature, Intent intent, Context context) {
        if (!isSupported()) {
            return false;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0 || messages[0] == null) {
            return false;
        }
        String sender = messages[0].getOriginatingAddress();
        if (sender == null || !BlockListManager.getInstance(context).isSmsBlocked(sender)) {
            return false;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        BlockRecord record = new BlockRecord(PhoneNumbers.normalize(sender), 2, System.currentTimeMillis());
        record.setSmsText(body.toString());
        record.setContactName(BlockListManager.getInstance(context).getTag(sender));
        feature.addBlockHistoryItem(record);
        return true;
    }
}
