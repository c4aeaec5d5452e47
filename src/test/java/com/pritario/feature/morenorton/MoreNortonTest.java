package com.pritario.feature.morenorton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.lanretro.android.appstoreanalyzer.AppStoreManager;
import com.pritario.appsdk.App;
import com.pritario.appsdk.EntryPoint;
import com.pritario.appsdk.FeatureStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;



import app.nag.client.data.db.dao.SectionEntity;
import com.pritario.nagclient.internal.nag.db.NagDatabase;
import server.AppStoreServer;

/**
 * Program B's more-products panel: N360App creates MoreNortonFeature (feature.configuration.more_norton),
 * whose drawer entry is the panel. The panel offers the products of the account's subscription
 * (the account dashboard's sections that are active) that this app does not have itself; an app
 * product is offered when the store has it (its page at the store stand-in, AppStoreServer).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreNortonTest {
    private static final String PM = "com.lanretro.mobile.idsafe";
    private App app;
    private AppStoreServer store;
    private ProxySelector systemProxies;
    /** The panel's view models, as its fragment keeps them; cleared with the test. */
    private final ViewModelStore viewModels = new ViewModelStore();

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // A phone's validated network
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The store's pages (localhost:8080 in raw/app_store_google_play) come from the stand-in
        store = new AppStoreServer();
        systemProxies = ProxySelector.getDefault();
        final InetSocketAddress address = store.address();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "localhost".equals(uri.getHost()) && uri.getPort() == 8080
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, address))
                        : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
            }
        });
        // A phone with Google Play: the store reader the feature started reads its configuration
        // once the store is there, as it does when Play is installed
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(play);
        ShadowPackageManager.resources.put("com.android.vending", app.getResources());
        Field instance = AppStoreManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppStoreManager.init(app);
        AppStoreManager.getInstance().setEnabledStores(Collections.singleton("Google Marketplace"));
    }

    @After
    public void tearDown() {
        viewModels.clear();
        ProxySelector.setDefault(systemProxies);
        store.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private List<String> tiles(SidePanelViewModel model, int count) throws InterruptedException {
        await(() -> model.getFeatureList().getValue() != null && model.getFeatureList().getValue().size() == count);
        List<String> uids = new ArrayList<>();
        for (FeatureData data : model.getFeatureList().getValue()) {
            uids.add(data.getUid());
        }
        return uids;
    }

    /**
     * The account dashboard client holds these sections of the account's subscription, as its
     * sync from the dashboard server stores them (NagClientTest): the given ones active, the
     * others cancelled.
     */
    private SidePanelViewModel dashboardHolds(String... active) throws InterruptedException {
        List<SectionEntity> sections = new ArrayList<>();
        for (String id : new String[] {"deviceSecurity", "vpn", "backup", "passwordManager", "onlineFamily"}) {
            String state = List.of(active).contains(id) ? "ACTIVE" : "CANCELLED";
            sections.add(new SectionEntity(id, "{\"status\":\"OK\",\"data\":{\"entitlementState\":\"" + state + "\"}}"));
        }
        Thread store = new Thread(() -> NagDatabase.Companion.getDatabase(app).nagDao().insertAll(sections));
        store.start();
        store.join();
        return panelModel();
    }

    private SidePanelViewModel panelModel() {
        return new ViewModelProvider(viewModels, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
                .get(SidePanelViewModel.class);
    }

    @Test
    public void theSubscriptionsOtherProductsAreOfferedWhenTheStoreHasThem() throws Exception {
        store.publish("Password Manager", "Lanretro", PM);
        SidePanelViewModel model = dashboardHolds("vpn", "backup", "passwordManager");
        // The VPN is a feature of this app: not offered; backup is a page, the password manager
        // an app the store has
        assertEquals(List.of("cloud_backup", "password_manager"), tiles(model, 2));
    }

    @Test
    public void anAppTheStoreLacksIsLeftOutAndATileOpensItsPage() throws Exception {
        // Parental controls are cancelled: not offered
        SidePanelViewModel model = dashboardHolds("backup", "passwordManager");
        assertEquals(List.of("cloud_backup"), tiles(model, 1));

        // Its tap opens the account's backup page (no partner ids: the page without them)
        FeatureData backup = model.getFeatureList().getValue().get(0);
        new FeatureClickListener(new SidePanelFragment().new FeatureAdapter(), backup).onClick(new View(app));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://account.example/backup/home", opened.getDataString());
        // An app that is not installed opens its store page
        new FeatureClickListener(new SidePanelFragment().new FeatureAdapter(), FeatureUID.PasswordManager.getFeatureData("", "")).onClick(new View(app));
        assertEquals("market://details?id=" + PM, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnpaidInstallHasNoPanel() {
        MoreNortonFeature feature = null;
        for (Object f : app.getFeatures()) {
            if (f instanceof MoreNortonFeature) {
                feature = (MoreNortonFeature) f;
            }
        }
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, feature.getEntitlement().getValue());
        List<EntryPoint> drawer = new ArrayList<>();
        app.entryPointsLiveData("NavDrawerMenu", Collections.singleton("NoSpec"), null).observeForever(drawer::addAll);
        shadowOf(Looper.getMainLooper()).idle();
        for (EntryPoint entryPoint : drawer) {
            assertNotEquals("morenorton-side-panel", entryPoint.getFragmentTag());
        }
        assertEquals(Collections.emptyList(),
                new FeatureDataMapper(panelModel()).apply(FeatureStatus.Entitlement.HIDDEN));
    }
}
