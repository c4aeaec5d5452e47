/*
 * Has the license promote card fragment update its card on every broadcast delivered to it,
 * without looking at the intent's action or extras.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LicensePromoReceiver extends BroadcastReceiver
{
   final DashboardLicensePromoteCardFragment fragment;

   LicensePromoReceiver( DashboardLicensePromoteCardFragment fragment )
   {
      this.fragment = fragment;
   }

   @Override
   public final void onReceive( Context context, Intent intent )
   {
      fragment.updateCard();
   }
}
