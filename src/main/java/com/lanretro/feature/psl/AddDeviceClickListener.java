/*
 * Handles a tap on the add-device dashboard card: shows a notice tagged with the card's touch
 * point, then has the owning fragment update its content and report itself dismissed.
 */
package com.lanretro.feature.psl;

import android.view.View;

final class AddDeviceClickListener implements View.OnClickListener
{
   final DashboardAddNewDeviceCardFragment fragment;

   AddDeviceClickListener( DashboardAddNewDeviceCardFragment fragment )
   {
      this.fragment = fragment;
   }

   @Override
   public final void onClick( View view )
   {
      ServiceLocator.getInstance().createActionHub()
         .showNotice( fragment.getActivity(), "#DashboardCard #AddDevice" );
      fragment.updateContent();
      fragment.notifyDismissed();
   }
}
