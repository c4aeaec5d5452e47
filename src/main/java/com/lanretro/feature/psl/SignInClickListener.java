/*
 * Starts a login or session refresh from the sign-in card's activity when clicked, passing the
 * pre-sign-in dashboard card touch point.
 */
package com.lanretro.feature.psl;

import android.view.View;

final class SignInClickListener implements View.OnClickListener
{
   final DashboardSignInCardFragment fragment;

   SignInClickListener( DashboardSignInCardFragment fragment )
   {
      this.fragment = fragment;
   }

   @Override
   public final void onClick( View view )
   {
      ServiceLocator.getInstance().createActionHub()
         .startLoginOrRefresh( fragment.getActivity(), "#PreSignInDashboardCard" );
   }
}
