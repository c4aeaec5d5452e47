/*
 * Builds and sends analytics actions for the start and end of a cloud-connect browser flow,
 * reading entry point, product, key and action from the bundle given at construction. Each public
 * track method starts from one of two private builders, which record a lifecycle event and add
 * shared fields, then adds its own params and sends the action under a fixed name.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;

final class CloudConnectAnalyticsTracker
{
   private Bundle bundle;

   CloudConnectAnalyticsTracker( @NonNull Bundle bundle )
   {
      this.bundle = bundle;
   }

   /**
    * Records the opened lifecycle event and starts an event carrying the product serial and the
    * entry-point hashtag, falling back to "Not Set" when the bundle has no entry point.
    */
   private AdobeEventBuilder buildLaunchEvent()
   {
      ServiceLocator.getInstance().createLifecycleEngine().recordEvent( "ux:cct_opened" );

      ServiceLocator.getInstance().createAdobeAnalytics();
      AdobeEventBuilder event = new AdobeEventBuilder();
      event.addParam( "olp_sku_prev", ServiceLocator.getInstance().createProductInfo().getPsn() );
      event.addHashtag( bundle.getString( "cc.entry.point", "Not Set" ) );

      return event;
   }

   /**
    * Counterpart for the end of a flow: records the closed lifecycle event and adds the
    * entry-point hashtag plus the result's detail code and result code.
    */
   private AdobeEventBuilder buildResultEvent( CloudConnectClient.CCActionResult result )
   {
      ServiceLocator.getInstance().createLifecycleEngine().recordEvent( "ux:cct_closed" );

      ServiceLocator.getInstance().createAdobeAnalytics();
      AdobeEventBuilder event = new AdobeEventBuilder();
      event.addHashtag( bundle.getString( "cc.entry.point", "Not Set" ) );
      event.addParam( "result_detail_code", result.getDetailCode() );
      event.addParam( "cc_browser_exit_reason", result.getResultCode() );

      return event;
   }

   final void trackPurchaseStarted()
   {
      AdobeEventBuilder event = buildLaunchEvent();

      PurchaseOptions.Product product = bundle.getParcelable( "cc.product" );
      // The product parcelable may be absent, in which case an empty product id is sent instead.
      event.addParam( "product_id", product != null ? product.getProductId() : "" );

      event.trackAction( "purchase started" );
   }

   final void trackPurchaseFinished( CloudConnectClient.CCActionResult result )
   {
      AdobeEventBuilder event = buildResultEvent( result );

      PurchaseOptions.Product product = bundle.getParcelable( "cc.product" );
      event.addParam( "product_id", product != null ? product.getProductId() : "" );
      event.addParam( "purchase_channel", result.getPurchaseChannel() );

      event.trackAction( "purchase finished" );
   }

   final void trackActivateStarted( boolean onboarding )
   {
      AdobeEventBuilder event = buildLaunchEvent();

      event.addParam( "is_onboarding", onboarding );
      // Only whether a key is present is reported, not its value; null and empty both count as
      // absent.
      event.addParam( "cckey_present", !TextUtils.isEmpty( bundle.getString( "cc.key" ) ) );

      event.trackAction( "activate started" );
   }

   final void trackActivateFinished( boolean onboarding, CloudConnectClient.CCActionResult result )
   {
      AdobeEventBuilder event = buildResultEvent( result );

      event.addParam( "cckey_present", !TextUtils.isEmpty( bundle.getString( "cc.key" ) ) );

      event.addParam( "is_onboarding", onboarding );

      event.trackAction( "activate finished" );
   }

   final void trackActionStarted()
   {
      buildLaunchEvent().trackAction( bundle.getString( "cc.action", "EMPTY_ACTION" )
            + " started" );
   }

   final void trackActionFinished( CloudConnectClient.CCActionResult result )
   {
      buildResultEvent( result ).trackAction( result.getAction().toString() + " finished" );
   }
}
