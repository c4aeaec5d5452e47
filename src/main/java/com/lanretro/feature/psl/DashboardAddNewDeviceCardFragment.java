/*
 * Dashboard card inviting the user to add a new device. onViewCreated fills the subtitle, the
 * image with its text, the action color and one action button wired to AddDeviceClickListener,
 * while updateContent records a timestamp for the card in CardPreferenceStore.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lanretro.featurelib.BaseDashboardCardFragment;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.mobilesecuritysdk.R;

public class DashboardAddNewDeviceCardFragment extends BaseDashboardCardFragment {
    /**
     * Equals the class's fully qualified name, so it matches getCardName and the key updateContent
     * records its timestamp under.
     */
    public static final String CARD_CLASS_NAME = "com.lanretro.feature.psl.DashboardAddNewDeviceCardFragment";

    static FragmentInfo createFragmentInfo(@NonNull Context context) {
        // Always returns null.
        return null;
    }

    @Override
    public final String getCardName() {
        return DashboardAddNewDeviceCardFragment.class.getName();
    }

    /**
     * Each content update stores a timestamp under the card's class name.
     */
    @Override
    public final void updateContent() {
        (new CardPreferenceStore(this.getContext())).recordTimestamp("com.lanretro.feature.psl.DashboardAddNewDeviceCardFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setSubtitleText(this.getString(R.string.add_new_device_card_subtitle));
        this.setImageSection(ContextCompat.getDrawable(this.getContext(), R.drawable.add_new_device_card_image), null, this.getString(R.string.add_new_device_card_image_text));
        this.setActionColor(this.getResources().getColor(R.color.add_new_device_card_action));
        this.setActionOneButton(this.getString(R.string.add_new_device_card_action), new AddDeviceClickListener(this));
    }
}
