/*
 * Forwards license, account and purchase actions to services obtained from ServiceLocator. Most
 * static methods get a cloud-connect client from the locator and start one flow, such as login,
 * refresh, register, add device, activate or purchase, passing the caller's activity or context
 * and string straight through. Instance methods first call PslUtils.ensureMainThread, then run a
 * task on the thread pool. Each task is built with the shared ResponseSource and reports to a
 * CompletionListener. The nested PurchaseErrorCodes enum maps purchase-flow failures to negative
 * numeric codes.
 */
package com.lanretro.feature.psl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.oidc.OidcTokenInfo;

import java.util.Map;

public final class ActionHub
{
  /**
   * Log tag built with the PSL prefix helper.
   */
  static final String TAG = PslUtils.withPslPrefix("action_hub");
  private final ProductInfo session;
  /**
   * Every task created by the four instance request methods gets this same ResponseSource.
   */
  private final ResponseSource dispatcher;
  
  /**
   * The package-private default wires a new ProductInfo and a new LicenseResponseSource.
   */
  ActionHub()
  {
    this(new ProductInfo(), new LicenseResponseSource());
  }
  
  /**
   * Only stores the two collaborators; within this class only the no-arg constructor calls it.
   */
  private ActionHub(ProductInfo paramAccountSettings, ResponseSource paramActionExecutor)
  {
    this.session = paramAccountSettings;
    this.dispatcher = paramActionExecutor;
  }
  
  /**
   * The arguments are reordered on the way through: the nullable second string is passed before
   * the first one to startActivateWithKey.
   */
  public static void runAction(@NonNull Activity paramActivity, @NonNull String paramString1, @Nullable String paramString2, @NonNull UpgradeStateListener paramClassifierSettings)
  {
    ServiceLocator.getInstance().createCloudConnectClient().startActivateWithKey(paramActivity, paramString2, paramString1, paramClassifierSettings);
  }
  
  /**
   * LOGIN_EXPIRED.equals is used so that a null login state also falls through to startLogin. Only
   * an expired login starts a subscription refresh.
   */
  public static void startLoginOrRefresh(Activity paramActivity, String paramString)
  {
    if (LoginState.LOGIN_EXPIRED.equals(ServiceLocator.getInstance().getLoginSession(paramActivity.getApplicationContext()).getLoginState()))
    {
      CloudConnectClient localICloudConnectClient2 = ServiceLocator.getInstance().createCloudConnectClient();
      localICloudConnectClient2.startRefreshSubscription(paramActivity, paramString);
      return;
    }
    CloudConnectClient localICloudConnectClient1 = ServiceLocator.getInstance().createCloudConnectClient();
    localICloudConnectClient1.startLogin(paramActivity, paramString);
  }
  
  /**
   * Unlike the other flow starters, this one takes a plain Context and a callback, and passes both
   * to startUpgrade.
   */
  static void dispatch(Context paramContext, String paramString, UpgradeCallback paramUpgradeCallback)
  {
    ServiceLocator.getInstance().createCloudConnectClient().startUpgrade(paramContext, paramString, paramUpgradeCallback);
  }
  
  static void showPrompt(Activity paramActivity, String paramString)
  {
    ServiceLocator.getInstance().createCloudConnectClient().startRegister(paramActivity, paramString);
  }
  
  static void showNotice(Activity paramActivity, String paramString)
  {
    ServiceLocator.getInstance().createCloudConnectClient().startAddDevice(paramActivity, paramString);
  }
  
  static void showHelp(Activity paramActivity, String paramString)
  {
    ServiceLocator.getInstance().createCloudConnectClient().startEnterPartnerCode(paramActivity, paramString);
  }
  
  static void showInfo(Activity paramActivity, String paramString)
  {
    ServiceLocator.getInstance().createCloudConnectClient().startEnterKey(paramActivity, paramString);
  }
  
  static void showDialog(@NonNull Activity paramActivity, String paramString)
  {
    ServiceLocator.getInstance().createCloudConnectClient().startActivate(paramActivity, paramString);
  }
  
  static void purchaseProduct(@NonNull Activity paramActivity, PurchaseOptions.Product paramProduct, String paramString, ErrorCallback paramErrorCallback)
  {
    ServiceLocator.getInstance().createCloudConnectClient().startPurchase(paramActivity, paramProduct, paramString, paramErrorCallback);
  }
  
  /**
   * The map goes as is to a ProductSerialFetchTask, and the listener is notified by that task
   * rather than by this method.
   */
  final void sendRequest(Map<String, String> paramMap, CompletionListener paramCompletionListener)
  {
    PslUtils.ensureMainThread();
    PslUtils.executeOnThreadPool(new ProductSerialFetchTask(this.dispatcher, paramMap, paramCompletionListener));
  }
  
  /**
   * Same pattern as sendRequest, but a single string drives a FetchTask.
   */
  protected final void submitRequest(String paramString, CompletionListener paramCompletionListener)
  {
    PslUtils.ensureMainThread();
    PslUtils.executeOnThreadPool(new FetchTask(this.dispatcher, paramString, paramCompletionListener));
  }
  
  /**
   * The last string is parsed with OidcTokenInfo.fromJson before the other five are saved as
   * identity, and the result of saveIdentity is returned unchanged.
   */
  static boolean checkToken(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    return ServiceLocator.getInstance().getLoginSession(paramContext).saveIdentity(paramString1, paramString2, paramString3, paramString4, paramString5, OidcTokenInfo.fromJson(paramString6));
  }
  
  /**
   * Runs a LicenseSyncTask in the background, which takes no request data beyond the listener.
   */
  final void fetchInfo(CompletionListener paramCompletionListener)
  {
    PslUtils.ensureMainThread();
    PslUtils.executeOnThreadPool(new LicenseSyncTask(this.dispatcher, paramCompletionListener));
  }
  
  /**
   * Runs a MaltRequestTask, built the same way as fetchInfo's task.
   */
  final void fetchStatus(CompletionListener paramCompletionListener)
  {
    PslUtils.ensureMainThread();
    PslUtils.executeOnThreadPool(new MaltRequestTask(this.dispatcher, paramCompletionListener));
  }
  
  static void handleResult(Context paramContext, Bundle paramBundle, CompletionListener paramCompletionListener)
  {
    // Main thread only. The bundle goes to a new InAppPurchase's Google Play purchase.
    PslUtils.ensureMainThread();
    ServiceLocator.getInstance().createInAppPurchase(paramContext).launchGooglePurchase(paramBundle, paramCompletionListener);
  }
  
  /**
   * List of error codes returned upon purchase item flow completion
   */
  public static enum PurchaseErrorCodes
  {
    /**
     * The codes are not contiguous: -7 and -14 through -25 have no entry here.
     */
    @Deprecated
    GET_NONCE_FAILED(-1),  NOT_SUPPORTED(-2),  @Deprecated
    PURCHASE_ERROR(-3),  @Deprecated
    PURCHASE_FAILED(-4),  PURCHASE_CANCELED(-5),  @Deprecated
    AUTHENTICATION_FAILED(-6),  LLT_NOT_PRESENT(-8),  IAB_ANOTHER_INSTANCE_RUNNING(-9),  GIAB_PURCHASE_ITEM_UNAVAILABLE(-10),  GIAB_PURCHASE_BILLING_SERVICE_UNAVAILABLE(-11),  GIAB_PURCHASE_NOT_ON_MAIN_THREAD(-12),  GIAB_PURCHASE_FAILED(-13),  GIAB_CONSUME_PARSING_ERROR(-26),  GIAB_CONSUME_ITEM_UNAVAILABLE(-27),  GIAB_CONSUME_BILLING_SERVICE_UNAVAILABLE(-28),  GIAB_CONSUME_PURCHASE_DATA_INVALID(-29),  GIAB_CONSUME_NOT_ON_MAIN_THREAD(-30),  GIAB_QUERY_PURCHASE_NULL(-31),  GIAB_QUERY_VERIFY_SIGNATURE_FAILED(-32),  GIAB_QUERY_FAILED(-33),  GIAB_QUERY_BILLING_SERVICE_UNAVAILABLE(-34),  GIAB_QUERY_NOT_ON_MAIN_THREAD(-35);
    
    /**
     * Holds the numeric code that was given to the constructor.
     */
    private int status;
    
    private PurchaseErrorCodes(int paramInt)
    {
      this.status = paramInt;
    }
    
    /**
     * Prints the numeric code instead of the constant name; for example, PURCHASE_CANCELED becomes
     * "-5".
     */
    @Override
    public final String toString()
    {
      return String.valueOf(this.status);
    }
  }
}
