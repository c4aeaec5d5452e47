/*
 * Mutable UI state read by the cloud-connect screen through getters.
 */
package com.lanretro.feature.psl;

final class CloudConnectUiState
{
   int progress;

   final int getProgress()
   {
      return progress;
   }

   final boolean isProgressing()
   {
      return progress > 0 && progress < 100;
   }

   boolean ready;
   boolean busy;

   /**
    * Complete only when ready, no dialog is up and no unskipped work is busy; for example ready,
    * busy and skipped with dialog NONE counts as complete.
    */
   final boolean isComplete()
   {
      boolean complete = true;
      boolean job = ( !skipped && busy ) || dialogType != CloudConnectViewModel$DialogType.NONE;

      if ( !ready || job )
      {
         complete = false;
      }

      return complete;
   }

   CloudConnectViewModel$DialogType dialogType = CloudConnectViewModel$DialogType.NONE;

   final CloudConnectViewModel$DialogType getDialogType()
   {
      return dialogType;
   }

   boolean skipped;

   final boolean isSkipped()
   {
      return skipped;
   }
}
