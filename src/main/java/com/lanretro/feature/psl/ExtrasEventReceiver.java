/*
 * Hands the extras of every intent it receives to the in-app purchase component's result handler,
 * without checking the intent's action.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExtrasEventReceiver extends BroadcastReceiver
{
   final ExternalEventDispatcher dispatcher;

   ExtrasEventReceiver( ExternalEventDispatcher dispatcher )
   {
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onReceive( Context context, Intent intent )
   {
      ServiceLocator.getInstance().createInAppPurchase( context ).handleCcResult( intent.getExtras() );
   }
}
