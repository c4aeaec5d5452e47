/*
 * Reacts to a license change by replacing the dispatcher's cached license and product state with
 * fresh ones, then passing the change on. It reports analytics and a heartbeat, refreshes the
 * branding content URL, broadcasts the change, notifies feature config and product info, syncs the
 * license, checks that the login still matches, and handles the purchase-option cache. The old
 * license and old product state are captured first because several notifiers compare against them.
 * The service locator's license info is reset at the start and again at the end.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.text.TextUtils;

import com.lanretro.crossappsso.SsoAccount;
import com.lanretro.drm.malt.license.LicenseListener;
import com.lanretro.symlog.SymLogger;

final class LicenseChangeListener implements LicenseListener
{
   final Context context;
   final ExternalEventDispatcher dispatcher;

   LicenseChangeListener( ExternalEventDispatcher dispatcher, Context context )
   {
      this.dispatcher = dispatcher;
      this.context = context;
   }

   @Override
   public final void onLicenseChanged()
   {
      SymLogger.info( "psl.EventDispatcher", "onLicenseChanged:" );

      LicenseHelper oldLicense = dispatcher.licenseInfo;
      ProductState oldProductState = dispatcher.productState;

      // Resetting first means the following getLicenseInfo call returns license info obtained
      // after the reset, not the instance held before it.
      ServiceLocator.getInstance().resetLicenseInfo();
      dispatcher.licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
      dispatcher.productState = ServiceLocator.getInstance().createProductState();
      dispatcher.reportAnalytics( context );

      // A state transition, for example Trial to Premium, forces an immediate heartbeat; with no
      // transition, one is sent only when due.
      if ( oldProductState.getState() != dispatcher.productState.getState() )
      {
         GoogleAnalyticsHeartbeatJob.sendHeartbeat( context );
      }
      else
      {
         GoogleAnalyticsHeartbeatJob.sendHeartbeatIfDue( context );
      }

      ServiceLocator.getInstance().createBranding( context ).refreshContentUrl();

      ServiceLocator.getInstance().createLicenseNotifier( context );
      ServiceLocator.getInstance().createPslBroadcaster();
      PslBroadcaster.send( context, "psl.intent.action.LICENSE_CHANGE", null );
      ServiceLocator.getInstance().createFeatureConfigNotifier().notifyConfigChanges( context, oldLicense );

      ServiceLocator.getInstance().createLicenseSync();

      LicenseSync.refreshLicense();

      PslAccountManager pslAccountManager = ServiceLocator.getInstance().getLoginSession( context );

      // A logged-in session whose account GUID differs from the value read from the new license is
      // logged out before the full sync runs.
      if ( !LoginState.NOT_LOGIN.equals( pslAccountManager.getLoginState() ) )
      {
         SsoAccount account = pslAccountManager.getIdentity();
         String accountGuid = ServiceLocator.getInstance().getLicenseInfo().getLicenseFlags();
         if ( !TextUtils.equals( accountGuid, account.getAccountGuid() ) )
         {
            SymLogger.debug( "PSLAccountManager", "Account changed after license change, logout user." );
            pslAccountManager.logout();
         }
      }

      ServiceLocator.getInstance().createLicenseSync();
      LicenseSync.syncAll();

      ServiceLocator.getInstance()
         .createProductInfo()
         .notifyLicenseChanged( context, oldLicense, oldProductState.getState() );

      PurchaseOptionsSyncer purchaseOptionsSyncer = ServiceLocator.getInstance().createPurchaseOptionsSyncer();
      ProductState.State oldProductStateState = oldProductState.getState();
      LicenseHelper licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
      ProductState.State newProductStateState = ServiceLocator.getInstance().createProductState().getState();
      PurchaseSharedPreference pref = ServiceLocator.getInstance()
         .createPurchaseSharedPreference( PslInitializer.getAppContext() );

      // Purchase options are resynced when the state, serial number or auto-renew flag changed, or
      // when product details were never synced.
      if ( oldProductStateState != newProductStateState
         || !TextUtils.equals( oldLicense.getProductSerial(), licenseInfo.getProductSerial() )
         || oldLicense.isAutoRenew() != licenseInfo.isAutoRenew() || !pref.isProductDetailsSynced() )
      {
         // The cache is marked invalid (sync state 2) and listeners are told, except when Trial
         // became Expired or Canceled; the sync below still runs in that case.
         if ( oldProductStateState != ProductState.State.Trial
            || ( newProductStateState != ProductState.State.Expired && newProductStateState != ProductState.State.Canceled ) )
         {
            SymLogger.debug( "PurchaseOptionsSyncer", "handleLicenseChanged: invalidate cache" );
            pref.setProductDetailsSyncState( 2 );

            PslBroadcaster.send( PslInitializer.getAppContext(), "psl.intent.action.PURCHASE_OPTIONS_UPDATED", null );
         }

         SymLogger.debug( "PurchaseOptionsSyncer", "handleLicenseChanged: sync" );
         purchaseOptionsSyncer.syncProductDetails( false );
      }

      new MyNortonAuthorityUpdater( context ).onStateChanged( oldLicense, oldProductState.getState() );
      // A second reset at the end makes later callers reload license info.
      ServiceLocator.getInstance().resetLicenseInfo();
   }
}
