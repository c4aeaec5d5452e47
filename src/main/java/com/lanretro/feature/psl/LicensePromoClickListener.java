/*
 * Opens the app's main activity at a fragment chosen by type when the license promo card is
 * tapped, tagging the promo card touch point.
 */
package com.lanretro.feature.psl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.R;

final class LicensePromoClickListener implements View.OnClickListener
{
   final DashboardLicensePromoteCardFragment fragment;

   LicensePromoClickListener( DashboardLicensePromoteCardFragment fragment )
   {
      this.fragment = fragment;
   }

   @Override
   public final void onClick( View view )
   {
      // The button's current label decides the auto-purchase flag: it is true only when the text
      // equals the upgrade string, so the displayed label, not a stored state, drives the
      // purchase.
      String btnText = ( (Button) view.findViewById( R.id.card_button ) ).getText().toString();
      Intent intent = new Intent( view.getContext(), App.fromContext( view.getContext() ).getMainActivityClass() );
      intent.setAction( "mobileSecuritySdk.intent.action.GO_TO_FRAGMENT" );
      intent.putExtra( "mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 7 );
      intent.putExtra( "mobileSecuritySdk.intent.extra.TOUCH_POINT", "#DashboardCard #LicensePromoCard" );
      intent.putExtra( "com.lanretro.feature.psl.intent.extra.START_AUTO_PURCHASE", fragment.getString( R.string.upgrade )
         .equals( btnText ) );
      fragment.startActivity( intent );
   }
}
