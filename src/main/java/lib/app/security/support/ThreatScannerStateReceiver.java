package lib.app.security.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pritario.feature.appsecurity.AppCardsFragment;

/**
 * The threat scanner's state broadcasts for app security's app advisor cards: a finished scan
 * (state 2) reloads the cards, while the fragment still holds this receiver.
 */
public class ThreatScannerStateReceiver extends BroadcastReceiver {

    private final AppCardsFragment fragment;

    public ThreatScannerStateReceiver(AppCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.threatScannerReceiver != this || !fragment.isAdded()) {
            return;
        }
        Bundle info = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (info != null && info.getInt("threatScanner.intent.extra.state") == 2) {
            fragment.refreshCards();
        }
    }
}
