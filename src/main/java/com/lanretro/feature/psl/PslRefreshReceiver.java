/*
 * On any broadcast it receives, creates an authority updater for the receiving context and asks it
 * to update the authority, without checking the intent.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PslRefreshReceiver extends BroadcastReceiver
{
   final ExternalEventDispatcher dispatcher;

   PslRefreshReceiver( ExternalEventDispatcher dispatcher )
   {
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onReceive( Context context, Intent intent )
   {
      new MyNortonAuthorityUpdater( context ).updateAuthority();
   }
}
