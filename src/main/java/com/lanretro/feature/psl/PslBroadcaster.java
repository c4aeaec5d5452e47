/*
 * Sends app-local broadcasts for psl actions through the locator's local broadcaster.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class PslBroadcaster
{
   static void send( @NonNull Context context, @NonNull String action, @Nullable Bundle data )
   {
      Intent intent = new Intent( action );
      // A null bundle sends the bare action with no extras, as the license-change callers do.
      if ( data != null )
      {
         intent.putExtras( data );
      }
      ServiceLocator.getInstance().createLocalBroadcaster( context ).sendBroadcast( intent );
   }
}
