/*
 * Fires on the timer's background thread and posts the timeout handling to the main looper, so the
 * view model is finished on the main thread.
 */
package com.lanretro.feature.psl;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask
{
   final TimeoutScheduler scheduler;

   TimeoutTask( TimeoutScheduler scheduler )
   {
      this.scheduler = scheduler;
   }

   @Override
   public final void run()
   {
      Handler handler = new Handler( Looper.getMainLooper() );
      handler.post( new TimeoutMainThreadRunnable( this ) );
   }
}
