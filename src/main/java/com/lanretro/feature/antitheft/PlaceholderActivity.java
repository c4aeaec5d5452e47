/*
 * An Activity subclass with no behaviour and a private no-argument constructor.
 */
package com.lanretro.feature.antitheft;

import android.app.Activity;

final class PlaceholderActivity extends Activity
{
    private PlaceholderActivity()
    {
    }
}
