/*
 * Badge for the navigation drawer icon: it wraps the drawer icon in red at the compact size and
 * installs itself as the toggle's home-as-up indicator. While the count is positive it turns off
 * the toggle's own drawer indicator, so this badged icon is what appears.
 */
package com.lanretro.mobilesecurity.badge;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle;

import com.reliancejio.mobilesecurity.R;

public final class DrawerBadgeDrawable extends BadgeDrawable {

    private final ActionBarDrawerToggle toggle;

    public DrawerBadgeDrawable(final Context context, final ActionBarDrawerToggle toggle) {
        super(context, context.getResources().getDrawable(R.drawable.ic_drawer), R.color.red2);
        this.toggle = toggle;
        setCompact(2);
        this.toggle.setHomeAsUpIndicator(this);
    }

    @Override
    public final void setCount(final int count) {
        super.setCount(count);
        toggle.setDrawerIndicatorEnabled(count <= 0);
    }
}
