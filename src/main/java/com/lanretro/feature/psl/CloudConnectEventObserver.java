/*
 * Turns one-off view-model events into actions on the cloud-connect activity: loading its URL,
 * opening an external browser, starting the OCR activation-key screen for a result, or finishing
 * the activity. A null event or any other value does nothing.
 */
package com.lanretro.feature.psl;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;

final class CloudConnectEventObserver implements Observer
{
    final CloudConnectActivity activity;

    CloudConnectEventObserver(CloudConnectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Object event)
    {
        CloudConnectViewModel$Event event1 = (CloudConnectViewModel$Event) event;
        if (event1 != null)
        {
            switch (event1)
            {
                case LAUNCH_BROWSER:
                    activity.loadUrl();
                    break;
                case LAUNCH_EXTERNAL_URL:
                    activity.openBrowser();
                    break;
                case LAUNCH_OCR_SCAN:
                    // The scan's outcome comes back through the activity's result callback under
                    // request code 88.
                    activity.startActivityForResult(new Intent(activity, OcrActivationKeyActivity.class), 88);
                    break;
                case FINISH_ACTIVITY:
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
