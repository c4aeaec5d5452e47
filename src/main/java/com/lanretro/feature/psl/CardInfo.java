/*
 * Plain mutable holder for what one dashboard card shows: a color int, an icon drawable, and title
 * and subtitle strings, all set once by the constructor.
 */
package com.lanretro.feature.psl;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

@VisibleForTesting
final class CardInfo
{
   int color;
   Drawable icon;
   String title;
   String subtitle;

   public CardInfo( @ColorInt int color, Drawable icon, @NonNull String title, @NonNull String subtitle )
   {
      this.color = color;
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
   }
}
