/*
 * Runs on the main thread when the timeout fires and finishes the scheduler's view model with
 * result code 5.
 */
package com.lanretro.feature.psl;

final class TimeoutMainThreadRunnable implements Runnable
{
   final TimeoutTask task;

   TimeoutMainThreadRunnable( TimeoutTask task )
   {
      this.task = task;
   }

   @Override
   public final void run()
   {
      task.scheduler.viewModel.finishWithResult( 5, "" );
   }
}
