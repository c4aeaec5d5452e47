package com.lanretro.feature.psl;

import static com.lanretro.feature.psl.PslTestSupport.await;
import static com.lanretro.feature.psl.PslTestSupport.callFromPage;
import static com.lanretro.feature.psl.PslTestSupport.lastAnswerToPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingService;
import com.lanretro.inappbilling.PlayStore;
import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.lanretro.propertymanager.PropertyManager;
import com.reliancejio.mobilesecurity.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.CatalogServer;
import server.CloudConnectServer;

/**
 * Buying: the purchase options come from the catalogue server; a purchase goes through the cloud
 * connect page to Google Play (the billing stand-in), and the licence stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String ANNUAL = "com.lanretro.mobilesecurity.3_user.renewable.annual";

    private CatalogServer catalog;
    private CloudConnectServer cloudConnect;
    private Application app;

    @Before
    public void setUp() throws Exception {
        catalog = new CatalogServer();
        cloudConnect = new CloudConnectServer();
        PropertyManager.getProperties().setProperty("xls.uri", catalog.uri());
        PropertyManager.getProperties().setProperty("psl.cc.server.url", cloudConnect.uri());
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        // A normal permission that the manifest asks for, granted when the app is installed
        shadowOf(app).grantPermissions("com.android.vending.BILLING");
    }

    @After
    public void tearDown() {
        catalog.stop();
        cloudConnect.stop();
    }

    private ShellActivity startApp() {
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class).setup().get();
        PslTestSupport.acceptEula(shell);
        shadowOf(shell).getNextStartedActivity();
        return shell;
    }

    @Test
    public void freshInstallSyncsNoPurchaseOptions() {
        startApp();
        ServiceLocator.createPurchaseOptionsSyncer().syncProductDetails(true);
        PslTestSupport.idle();
        assertTrue(catalog.requests().isEmpty());
        assertFalse(ServiceLocator.createPurchaseSharedPreference(app).getPurchaseOptions().hasProducts());
    }

    @Test
    public void catalogueOptionsForTheSerialAndCountryAreStored() throws Exception {
        startApp();
        // What the syncer sends once the licence has a product serial and an endpoint
        new XlsClient(app).queryProductDetails("PSN0042QX7", "in", "EP-51F0", false, null,
                new SyncResponseListener(new PurchaseOptionsSyncer()));
        // The syncer stores what it gets through PSL's context
        PurchaseSharedPreference store = ServiceLocator.createPurchaseSharedPreference(PslInitializer.getAppContext());
        await(() -> store.getPurchaseOptions().hasProducts());
        assertEquals("IN", catalog.requests().get(0).get("isoCountry").getAsString());
        assertEquals("RENEW", catalog.requests().get(0).get("action").getAsString());
        PurchaseOptions options = store.getPurchaseOptions();
        assertEquals(3, options.getProducts().size());
        assertTrue(options.findProductById(ANNUAL).isBestValue());
        assertEquals("mp", options.findProductById(ANNUAL).getPlatformCode());
        assertEquals("200", store.getPurchaseOptionLastError());
        // The options are there, but a fresh install has no licence state to promote them with
        assertNull(LicensePromotionFragment.getPromotionText(PslInitializer.getAppContext()));
    }

    @Test
    public void theAccountTabDrawsTheCataloguesProducts() throws Exception {
        ShellActivity shell = startApp();
        new XlsClient(app).queryProductDetails("PSN0042QX7", "in", "EP-51F0", false, null,
                new SyncResponseListener(new PurchaseOptionsSyncer()));
        PurchaseSharedPreference store = ServiceLocator.createPurchaseSharedPreference(PslInitializer.getAppContext());
        await(() -> store.getPurchaseOptions().hasProducts());
        ViewPager pager = shell.findViewById(R.id.main_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        PslTestSupport.idle();
        RecyclerView list = shell.findViewById(R.id.optionsList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals("Mobile Security Plus", ((TextView) row.itemView.findViewById(R.id.product_name)).getText().toString());
            assertEquals(app.getString(R.string.in_app_button_buy_now), ((Button) row.itemView.findViewById(R.id.purchase_button)).getText().toString());
        }
    }

    @Test
    public void unreachableCatalogueRecordsTheErrorAndKeepsNoOptions() throws Exception {
        startApp();
        catalog.stop();
        new XlsClient(app).queryProductDetails("PSN0042QX7", "in", "EP-51F0", true, null,
                new SyncResponseListener(new PurchaseOptionsSyncer()));
        PurchaseSharedPreference store = ServiceLocator.createPurchaseSharedPreference(PslInitializer.getAppContext());
        await(() -> store.getPurchaseOptionLastError().endsWith("_NoConnectionError"));
        assertFalse(store.getPurchaseOptions().hasProducts());
    }

    /** Starts the purchase of the annual plan as its buy button does and opens the cloud connect page. */
    private ActivityController<CloudConnectActivity> buyAnnualPlan(ShellActivity shell) throws Exception {
        PurchaseOptions.Product product = new PurchaseOptions.Product();
        product.setProductId(ANNUAL);
        product.setPurchaseTypeCode("subs");
        product.setStoreSku("\u20b91,299.00");
        product.setStoreTitle("INR");
        ServiceLocator.createInAppPurchase(shell).startPurchase(shell, product, "#MyShield #Manual");
        Intent flow = shadowOf(shell).getNextStartedActivity();
        assertEquals("purchaseanonymous", flow.getBundleExtra("cc.parameters").getString("cc.action"));
        ActivityController<CloudConnectActivity> controller = Robolectric.buildActivity(CloudConnectActivity.class, flow).setup();
        await(() -> controller.get().webView != null);
        assertEquals(cloudConnect.uri() + "/cloudconnect/home/", shadowOf(controller.get().webView).getLastLoadedUrl());
        return controller;
    }

    @Test
    public void ownedPlayPurchaseReceiptIsHandedToThePage() throws Exception {
        InAppBillingService store = PlayStore.install(app);
        store.addProduct(ANNUAL, "subs", "\u20b91,299.00", 1_299_000_000L, "INR");
        PropertyManager.getProperties().setProperty("public_key_am", store.getPublicKey());
        store.setPurchase(app.getPackageName(), ANNUAL);
        ShellActivity shell = startApp();
        ActivityController<CloudConnectActivity> controller = buyAnnualPlan(shell);

        callFromPage(controller.get().webView, "in-app-purchase", "[\"" + ANNUAL + "\"]", "3");
        await(() -> lastAnswerToPage(controller.get().webView) != null);
        JSONObject answer = lastAnswerToPage(controller.get().webView);
        assertEquals("3", answer.getString("callbackId"));
        assertEquals("0", answer.getJSONObject("data").getString("job.result"));
        assertTrue(answer.getJSONObject("data").getString("job.response").contains(ANNUAL));

        // The page closes once the server took the receipt; the licence stays unpaid
        callFromPage(controller.get().webView, "close-browser", "[\"0\"]", "4");
        assertTrue(controller.get().isFinishing());
        assertTrue(ProductInfo.isFreshInstalled());
    }

    @Test
    public void aProductNotOwnedOpensGooglePlay() throws Exception {
        InAppBillingService store = PlayStore.install(app);
        store.addProduct(ANNUAL, "subs", "\u20b91,299.00", 1_299_000_000L, "INR");
        PropertyManager.getProperties().setProperty("public_key_am", store.getPublicKey());
        ShellActivity shell = startApp();
        ActivityController<CloudConnectActivity> controller = buyAnnualPlan(shell);
        callFromPage(controller.get().webView, "in-app-purchase", "[\"" + ANNUAL + "\"]", "3");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent purchase = shadowOf(app).getNextStartedActivity();
        assertEquals(GooglePurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        GooglePurchaseActivity activity = Robolectric.buildActivity(GooglePurchaseActivity.class, purchase).setup().get();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The billing client's proxy opens the store's purchase screen with the store's buy intent
        Intent proxy = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.billingclient.api.ProxyBillingActivity", proxy.getComponent().getClassName());
        Activity proxyActivity = Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup().get();
        Intent screen = shadowOf(proxyActivity).getNextStartedActivityForResult().intent;
        assertEquals(InAppBillingService.PURCHASE_ACTION, screen.getAction());
        assertEquals(ANNUAL, screen.getStringExtra("sku"));
        assertTrue(store.ownedSkus().isEmpty());
    }

    @Test
    public void withoutPlayStoreThePurchaseReportsBillingUnavailable() throws Exception {
        ShellActivity shell = startApp();
        ActivityController<CloudConnectActivity> controller = buyAnnualPlan(shell);
        callFromPage(controller.get().webView, "in-app-purchase", "[\"" + ANNUAL + "\"]", "3");
        await(() -> lastAnswerToPage(controller.get().webView) != null);
        JSONObject answer = lastAnswerToPage(controller.get().webView).getJSONObject("data");
        assertEquals("1", answer.getString("job.result"));
        assertEquals(ActionHub.PurchaseErrorCodes.GIAB_QUERY_BILLING_SERVICE_UNAVAILABLE.toString(), answer.getString("job.response"));
    }
}
