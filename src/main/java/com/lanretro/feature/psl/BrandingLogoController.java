/*
 * Drives one ImageView's branding logo through an image loader: show makes the view visible and
 * loads a URL, hide clears the cache and removes the view, and refresh cancels the pending load,
 * pauses the loader and flushes its cache. A listener created here sets visibility from each load
 * result.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.lanretro.util.image.BaseImageLoader;
import com.lanretro.util.image.ImageLoader;
import com.lanretro.util.image.ImageSizePolicy;

final class BrandingLogoController
{
   private final Context context;
   private final ImageLoader imageLoader;
   final ImageView logoView;

   BrandingLogoController( Context context, ImageView logoView )
   {
      this.context = context;
      this.logoView = logoView;
      this.imageLoader = new ImageLoader( this.context, new BrandingLogoListener( this ) );

      ImageSizePolicy brandingSizePolicy = new ImageSizePolicy( this.context );
      // Sizes the logo relative to the screen; 2 / 10f is float division giving 0.2, whereas 2 /
      // 10 would be integer zero.
      brandingSizePolicy.setScreenRatio( 2 / 10f );
      ( (BaseImageLoader) imageLoader ).setSizePolicy( brandingSizePolicy );
      ( (BaseImageLoader) imageLoader ).setFadeInEnabled( true );
      imageLoader.setPaused( false );
   }

   final void hideLogo()
   {
      imageLoader.clearCache();
      logoView.setVisibility( android.view.View.GONE );
   }

   final void showLogo( String logoUrl )
   {
      logoView.setVisibility( android.view.View.VISIBLE );
      ( (BaseImageLoader) imageLoader ).loadImage( Uri.parse( logoUrl ), logoView );
   }

   final void refreshLogo()
   {
      ( (BaseImageLoader) imageLoader ).cancelLoad( logoView );
      imageLoader.setPaused( true );
      imageLoader.flushCache();
   }
}
