/*
 * Turns silent-flow outcomes into view-model steps, each first clearing launcher. Success sets
 * restApiSkipped and finishes with result 0; failure clears the flag and shows a network error; a
 * next action sets the flag, stores the action in extras and launches the browser.
 */
package com.lanretro.feature.psl;

final class CloudConnectActionCallback implements SilentFlowListener
{
   final CloudConnectViewModel viewModel;

   CloudConnectActionCallback( CloudConnectViewModel viewModel )
   {
      this.viewModel = viewModel;
   }

   @Override
   public final void onSuccess()
   {
      viewModel.launcher = null;
      viewModel.restApiSkipped = true;
      viewModel.finishWithResult( 0, "" );
   }

   @Override
   public final void onFailure( int errorCode, boolean connectionFailed )
   {
      viewModel.launcher = null;
      viewModel.restApiSkipped = false;
      viewModel.showNetworkError();
   }

   @Override
   public final void onNextAction( String action )
   {
      viewModel.launcher = null;
      viewModel.restApiSkipped = true;
      viewModel.extras.putString( "cc.action", action );
      viewModel.launchBrowser();
   }
}
