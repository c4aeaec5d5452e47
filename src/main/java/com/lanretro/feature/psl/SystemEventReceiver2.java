/*
 * Triggers a full license sync on every broadcast it receives, without checking the intent's
 * action or extras.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SystemEventReceiver2 extends BroadcastReceiver
{
   final ExternalEventDispatcher dispatcher;

   SystemEventReceiver2( ExternalEventDispatcher dispatcher )
   {
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onReceive( Context context, Intent intent )
   {
      ServiceLocator.getInstance().createLicenseSync();
      LicenseSync.syncAll();
   }
}
