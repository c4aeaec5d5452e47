/*
 * Receives load outcomes from the branding image loader and mirrors them on the controller's logo
 * view: hidden when loading fails, visible when it succeeds, whatever the URI.
 */
package com.lanretro.feature.psl;

import com.lanretro.util.image.ImageLoadListener;

final class BrandingLogoListener implements ImageLoadListener
{
   final BrandingLogoController controller;

   BrandingLogoListener( BrandingLogoController controller )
   {
      this.controller = controller;
   }

   @Override
   public final void onLoadFailed( String uri )
   {
      controller.logoView.setVisibility( android.view.View.GONE );
   }

   @Override
   public final void onLoadSucceeded( String uri )
   {
      controller.logoView.setVisibility( android.view.View.VISIBLE );
   }
}
