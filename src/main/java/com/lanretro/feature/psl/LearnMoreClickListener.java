/*
 * Starts LearnMoreSignInActivity from the owning sign-in card fragment's context whenever the view
 * it is attached to is clicked.
 */
package com.lanretro.feature.psl;

import android.content.Intent;
import android.view.View;

final class LearnMoreClickListener implements View.OnClickListener
{
   final DashboardSignInCardFragment fragment;

   LearnMoreClickListener( DashboardSignInCardFragment fragment )
   {
      this.fragment = fragment;
   }

   @Override
   public final void onClick( View view )
   {
      fragment.startActivity( new Intent( fragment.getContext(), LearnMoreSignInActivity.class ) );
   }
}
