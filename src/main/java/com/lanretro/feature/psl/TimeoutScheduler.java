/*
 * Arms a single 30-second timeout for the view model; stop disables it for good, while cancelTimer
 * only disarms it so startTimer can arm it again.
 */
package com.lanretro.feature.psl;

import java.util.Timer;

final class TimeoutScheduler
{
   private Timer timer;
   /**
    * Once set, startTimer never creates a timer again.
    */
   private boolean stopped;
   final CloudConnectViewModel viewModel;

   TimeoutScheduler( CloudConnectViewModel viewModel )
   {
      this.viewModel = viewModel;
   }

   final void startTimer()
   {
      // Start the timer if has not been stopped and is not running
      if ( !stopped && timer == null )
      {
         timer = new Timer();
         timer.schedule( new TimeoutTask( this ), 30000L );
      }
   }

   final void stop()
   {
      stopped = true;
      cancelTimer();
   }

   final void cancelTimer()
   {
      if ( timer != null )
      {
         timer.cancel();
         timer = null;
      }
   }
}
