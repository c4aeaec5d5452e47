/*
 * Carries one SSL error and its handler through the certificate-transparency check and returns the
 * verdict to the view model.
 */
package com.lanretro.feature.psl;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.lanretro.javascriptbridge.ctworkaround.CertificateTransparencyWorkaround;

final class SslErrorCallback implements CertificateTransparencyWorkaround.Listener
{
   final CloudConnectViewModel viewModel;
   final SslErrorHandler handler;
   final SslError error;

   SslErrorCallback( CloudConnectViewModel viewModel, SslErrorHandler handler, SslError error )
   {
      this.viewModel = viewModel;
      this.handler = handler;
      this.error = error;
   }

   @Override
   public final void onComplete( boolean goodCert )
   {
      // Drops the view model's reference to this listener before passing the verdict, handler and
      // error on for the decision.
      viewModel.sslWorkaroundListener = null;
      viewModel.onSslDecision( goodCert, handler, error );
   }
}
