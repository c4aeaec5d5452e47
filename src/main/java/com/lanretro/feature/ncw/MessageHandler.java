package com.lanretro.feature.ncw;

import android.view.View;
import android.widget.CheckBox;

/**
 * Stores the EULA check box's state as the collection consent each time the user clicks it.
 * Written from its caller (NCWEulaFragment).
 */
final class MessageHandler implements View.OnClickListener {

    private final NCWEulaFragment fragment;
    private final CollectorPrefs collectorPrefs;
    private final CheckBox checkBox;

    MessageHandler(NCWEulaFragment fragment, CollectorPrefs collectorPrefs, CheckBox checkBox) {
        this.fragment = fragment;
        this.collectorPrefs = collectorPrefs;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        collectorPrefs.setCollectionAllowed(checkBox.isChecked());
    }
}
