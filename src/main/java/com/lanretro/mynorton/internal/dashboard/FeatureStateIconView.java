/*
 * Compound view that inflates the feature_state_icon layout into itself and shows a FeatureItem
 * with three drawables: the item's icon in the state image, its badge icon in the badge image, and
 * its alert icon as the state image's background.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanretro.mynorton.R;

public class FeatureStateIconView extends RelativeLayout {

    private ImageView stateIcon;
    private ImageView badgeIcon;

    public FeatureStateIconView(@NonNull Context context) {
        super(context);
        init();
    }

    public FeatureStateIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeatureStateIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so both image fields are set before bindFeature can be called.
     */
    private void init() {
        inflate(getContext(), R.layout.feature_state_icon, this);
        stateIcon = findViewById(R.id.state_icon);
        badgeIcon = findViewById(R.id.badge_icon);
    }

    public final void bindFeature(FeatureItem item) {
        stateIcon.setImageDrawable(item.getIcon());
        badgeIcon.setImageDrawable(item.getBadgeIcon());
        // The background is drawn behind the state image's own drawable.
        ViewCompat.setBackground(stateIcon, item.getAlertIcon());
    }

}
