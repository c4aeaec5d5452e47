/*
 * Forwards product-context-changed broadcasts to the co-branding fragment that owns this receiver.
 * A branding change of type 0 runs the fragment's license-changed handling, and type 1 hides its
 * logo.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanretro.symlog.SymLogger;

final class BrandingChangedReceiver extends BroadcastReceiver
{
   final CoBrandingFragment fragment;

   BrandingChangedReceiver( CoBrandingFragment fragment )
   {
      this.fragment = fragment;
   }

   @Override
   public final void onReceive( Context context, Intent intent )
   {
      if ( "psl.intent.action.PRODUCT_CONTEXT_CHANGED".equals( intent.getAction() ) )
      {
         // A missing extra gives -1, which matches neither branch, so such a broadcast is only
         // logged.
         int brandingPackageChangedType = intent.getIntExtra( "psl.intent.extra.BRANDING_PACKAGE_CHANGED", -1 );
         SymLogger.debug( "CoBrandingFragment", "BrandingChangedEventReceiver: brandingPackageChangedType="
               + brandingPackageChangedType );
         if ( brandingPackageChangedType == 0 )
         {
            fragment.onLicenseChanged();
         }
         else if ( brandingPackageChangedType == 1 )
         {
            fragment.logoController.hideLogo();
         }
      }
   }
}
