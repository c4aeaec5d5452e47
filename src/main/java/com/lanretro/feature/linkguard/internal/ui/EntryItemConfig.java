/*
 * Chooses the title string, color resource and icon resource for the entry fragment's item from a
 * type code. The title is resolved through the fragment's resources when the object is
 * constructed.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.lanretro.feature.linkguard.ColorIds;
import com.lanretro.feature.linkguard.DrawableIds;
import com.lanretro.feature.linkguard.ResourceIds;

final class EntryItemConfig
{
    final EntryFragment fragment;
    private final int type;

    @DrawableRes
    final int iconRes;

    @ColorRes
    final int colorRes;
    final String title;

    EntryItemConfig(EntryFragment fragment, int type)
    {
        this.fragment = fragment;
        this.type = type;
        // Type 0 gets the state-zero color and icon. Types 1 and 4 share entryTitle with the
        // default color and icon. Type 2 and any unlisted value, such as 3 or -1, take the
        // alternate title with the defaults. Every branch assigns all three final fields, as Java
        // requires.
        switch (this.type)
        {
            case 0:
                this.title = fragment.getResources().getString(ResourceIds.entryTitle);

                this.colorRes = ColorIds.entryStateZero;
                this.iconRes = DrawableIds.entryStateZeroIcon;
                break;

            case 1:
            case 4:
                this.title = fragment.getResources().getString(ResourceIds.entryTitle);

                this.colorRes = ColorIds.entryDefault;
                this.iconRes = DrawableIds.entryDefaultIcon;
                break;

            case 2:
            default:
                this.title = fragment.getResources().getString(ResourceIds.entryAlternateTitle);

                this.colorRes = ColorIds.entryDefault;
                this.iconRes = DrawableIds.entryDefaultIcon;
                break;
        }
    }
}
