package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Updates the promotion banner on any broadcast it gets; the action is not checked.
 */
final class LicensePromotionReceiver extends BroadcastReceiver
{
   final LicensePromotionFragment fragment;

   LicensePromotionReceiver( LicensePromotionFragment fragment )
   {
      this.fragment = fragment;
   }

   @Override
   public final void onReceive( Context context, Intent intent )
   {
      fragment.updatePromotionUI();
   }
}
