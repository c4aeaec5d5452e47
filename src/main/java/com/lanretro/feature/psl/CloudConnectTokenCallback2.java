/*
 * On a token result, clears the server URL, shows progress, keeps the result on the view model,
 * copies its access token into the extras and starts the launch, in that order.
 */
package com.lanretro.feature.psl;

final class CloudConnectTokenCallback2 implements CloudConnectResultCallback
{
   final CloudConnectViewModel viewModel;

   CloudConnectTokenCallback2( CloudConnectViewModel viewModel )
   {
      this.viewModel = viewModel;
   }

   @Override
   public final void onResult( CloudConnectResult result )
   {
      viewModel.setServerUrl( null );
      viewModel.setProgressVisible( true );
      viewModel.tokenProvider = result;
      viewModel.extras.putString( "cc.access.token", viewModel.tokenProvider.getAccessToken() );
      viewModel.startLaunch();
   }
}
