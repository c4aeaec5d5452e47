/*
 * Refreshes the sign-in card when a broadcast reports a login status change or an action the
 * fragment classes as device binding; all other actions are ignored.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SignInStatusReceiver extends BroadcastReceiver
{
   final DashboardSignInCardFragment fragment;

   SignInStatusReceiver( DashboardSignInCardFragment fragment )
   {
      this.fragment = fragment;
   }

   @Override
   public final void onReceive( Context context, Intent intent )
   {
      String action = intent.getAction();
      if ( "psl.intent.action.LOGIN_STATUS_CHANGED".equals( action ) || fragment.isDeviceBindingAction( action ) )
      {
         fragment.refreshCard();
      }
   }
}
