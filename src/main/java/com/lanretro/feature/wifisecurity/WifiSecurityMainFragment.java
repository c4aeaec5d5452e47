/*
 * Hosts the Wi‑Fi security home screen: it swaps the child in R.id.container between an upsell, a
 * pre-scan screen, a scan animation and a threat, warning or safe result, and adds an
 * available-networks list to R.id.available_fragment. onStart picks the first child from the
 * feature status, the current SSID, a queued scan job and a pre-scan flag, then registers a local
 * broadcast receiver that onStop removes. The Wi‑Fi, SSID, scan-service and scan-result callbacks
 * re-run the same show methods. Each show method first checks the feature status and whether its
 * child is already added. hasNetwork and lastSsid are shared between these callbacks and the
 * swipe-to-refresh gate.
 */
package com.lanretro.feature.wifisecurity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.symlog.SymLogger;
import com.lanretro.ui.view.SwipeActionLayout;

import java.util.Calendar;
import java.util.List;

public class WifiSecurityMainFragment extends WifiStatusAwareBaseFragment {
    /**
     * Job tag used to ask the scan service whether a network scan is queued, both in onStart and
     * when the service connects.
     */
    private static final String JOB_NETWORK_SCAN = "NetworkScanJob";
    BroadcastReceiver mainReceiver;
    NestedScrollView scrollView;
    SwipeActionLayout swipeLayout;
    boolean hasNetwork;
    String lastSsid;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so refresh can cancel a pending post of it before posting again.
     */
    private Runnable refreshRunnable = new RefreshRunnable(this);

    /**
     * Resets lastSsid so the next SSID broadcast shows the scan animation again, whatever its
     * value; the ssid argument is not used and the result is always null.
     */
    static String clearLastSsid(WifiSecurityMainFragment fragment, String ssid) {
        fragment.lastSsid = null;
        return null;
    }

    /**
     * Static entry point that takes the fragment explicitly and reaches its private fragment
     * check.
     */
    static boolean isFragmentAdded(WifiSecurityMainFragment fragment, Class classType) {
        return fragment.hasFragmentOfType(classType);
    }

    /**
     * Always goes through refresh(false), the delayed path; the force argument is not passed on.
     */
    static void scheduleRefresh(WifiSecurityMainFragment fragment, boolean force) {
        fragment.refresh(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.wifisecurity_fragment_main, container, false);
        swipeLayout = (SwipeActionLayout) view.findViewById(R.id.wifi_scroll);
        swipeLayout.setCallabck(new SwipeCallback(this));
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // Builds the first content one second after inflation on the main thread; the runnable
        // holds both this fragment and the root view.
        new Handler(Looper.getMainLooper()).postDelayed(new InitialLoadRunnable(this, view), 1000);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        WifiServiceLocator.getInstance();
        WifiServiceLocator.getWifiUtils();
        // hasNetwork is true only for a non-empty SSID, so null and "" both count as no network.
        String ssid = WifiUtils.getCurrentSsid(getContext());
        hasNetwork = !TextUtils.isEmpty(ssid);

        // With feature status 1 only the upsell is shown. The method then returns before the swipe
        // gate, the network list and the receiver are set up, which is why onStop checks
        // mainReceiver for null.
        if (isFeatureHidden()) {
            // Show upsell instead of the scan status.
            if (!hasFragmentOfType(ScanAnimationUpsellFragment.class)) {
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.container, new ScanAnimationUpsellFragment())
                        .commitNowAllowingStateLoss();
            }
            return;
        } else if (!hasNetwork) {
            // Without a network the refresh runs at once rather than after the 300 ms delay.
            refresh(true);
        } else {
            WifiServiceLocator.getInstance();
            WifiScanPrefs prefs = WifiServiceLocator.getPrefs(getContext());
            // The checks run in a fixed order: a queued scan wins over a pending pre-scan, which
            // wins over showing the stored result.
            if (getScanService() != null && getScanService().isJobQueued(JOB_NETWORK_SCAN)) {
                // A network scan is queued, show scan animation.
                showScanAnimation(ssid);
            } else if (prefs.isPreScanPending()) {
                // The flag is cleared first, so the pre-scan screen and the two scans start once
                // per pending flag.
                prefs.clearPreScanPending();
                if (!hasFragmentOfType(WiFiPreScanFragment.class)) {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.container, new WiFiPreScanFragment())
                            .commitNowAllowingStateLoss();
                }
                WifiServiceLocator.getInstance();
                WifiSecurityFeature feature = WifiServiceLocator.getFeature(getContext());
                feature.networkThreatScan(true);
                feature.accessPointScan();
            } else {
                showScanResult();
            }
        }

        swipeLayout.setEnabled(canSwipeRefresh());
        showAvailableWifiList();

        // The receiver is registered on each start and removed in onStop, so it hears the two
        // actions only while the fragment is started.
        mainReceiver = new NetworkChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("change network");
        filter.addAction("scroll to result");
        WifiServiceLocator.getInstance();
        WifiServiceLocator.getBroadcastManager(getContext()).registerReceiver(mainReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();

        WifiServiceLocator.getInstance();
        WifiSecurityFeature feature = WifiServiceLocator.getFeature(getContext());
        // Paired with the false call in onPause, so the constraint is on only while this screen is
        // resumed.
        feature.updateScanSchedulerConstraint(0, true);

        Bundle args = getArguments();
        // Each one-shot argument is removed after it is read, so a later resume does not act on it
        // again. A false value is consumed without action; a true one posts its action one second
        // later.
        if (args != null && args.containsKey("arg change network")) {
            // If network change has been requested
            if (args.getBoolean("arg change network")) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(new ChangeNetworkRunnable(this), 1000);
            }
            args.remove("arg change network");
        }
        if (args != null && args.containsKey("scroll to result")) {
            if (args.getBoolean("scroll to result")) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(new ScrollToResultRunnable(this), 1000);
            }
            args.remove("scroll to result");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        WifiServiceLocator.getInstance();
        WifiSecurityFeature feature = WifiServiceLocator.getFeature(getContext());
        feature.updateScanSchedulerConstraint(0, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mainReceiver != null) {
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getBroadcastManager(getContext()).unregisterReceiver(mainReceiver);
            mainReceiver = null;
        }
    }

    /**
     * Matches any added child that is an instance of classType, subclasses included; a null list,
     * or children not yet added, give false.
     */
    private boolean hasFragmentOfType(Class<? extends Fragment> classType) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return false;
        }
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && (fragment.getClass() == classType
                    || classType.isInstance(fragment))) {
                new StringBuilder().append(classType.getSimpleName()).append(" is added.");
                return true;
            }
        }
        return false;
    }

    /**
     * With feature status 1 this does nothing. With force the refresh runs synchronously.
     * Otherwise any pending post is cancelled and a new one made, so several calls within 300 ms
     * collapse into one run 300 ms after the last call.
     */
    private void refresh(boolean force) {
        if (isFeatureHidden()) {
            return;
        }

        if (force) {
            // refresh immediately.
            refreshRunnable.run();
        } else {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 300);
        }
    }

    void showScanResult() {
        if (isFeatureHidden()) {
            return;
        }

        WifiServiceLocator.getInstance();
        WifiScanPrefs prefs = WifiServiceLocator.getPrefs(getContext());
        WifiScanResult scanResult = prefs.getScanResult();
        // With no stored result the current child stays in place.
        if (scanResult == null) {
            return;
        }

        Fragment scanResultFragment;
        // issueType picks the child: 2 gives the threat screen, 1 the warning screen, and any
        // other value the safe screen, so 0 and 3 both show safe.
        if (scanResult.issueType == 2) {
            scanResultFragment = new ScanResultThreatFragment();
        } else if (scanResult.issueType == 1) {
            scanResultFragment = new ScanResultWarningFragment();
        } else {
            scanResultFragment = new ScanResultSafeFragment();
        }

        final Bundle args = new Bundle();
        args.putParcelable("NetworkScanResult", scanResult);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        scanResultFragment.setArguments(args);
        // The fade is used only when no ScanStatusBaseFragment instance is currently added.
        if (!hasFragmentOfType(ScanStatusBaseFragment.class)) {
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        }
        ft.replace(R.id.container, scanResultFragment)
                .commitNowAllowingStateLoss();
    }

    private void showAvailableWifiList() {
        // The list is added at most once; commitNow makes the added check see it on the very next
        // call.
        if (isFeatureHidden() || hasFragmentOfType(AvailableWifiListFragment.class)) {
            return;
        }

        AvailableWifiListFragment fragment = new AvailableWifiListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.available_fragment, fragment)
                .commitNowAllowingStateLoss();
    }

    private void showScanAnimation(String ssid) {
        // Skips when an animation is already showing, so repeated SSID or job callbacks do not
        // restart it.
        if (isFeatureHidden() || hasFragmentOfType(ScanAnimationPremiumFragment.class)) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, ScanAnimationPremiumFragment.newInstance(ssid))
                .commitNowAllowingStateLoss();
    }

    private boolean isFeatureHidden() {
        WifiServiceLocator.getInstance();
        WifiSecurityFeature feature = WifiServiceLocator.getFeature(getContext());
        return 1 == feature.getFeatureStatus();
    }

    /**
     * Swipe is allowed only when the feature status is not 1, a network is present and the scroll
     * view is at the very top; scrolled down by 1 px gives false.
     */
    final boolean canSwipeRefresh() {
        return !isFeatureHidden() && hasNetwork && scrollView.getScrollY() == 0;
    }

    @Override
    protected final void onScanServiceConnected(@Nullable WifiScanService service) {
        // If the service connects while the scan job is still queued, hasNetwork is refreshed and
        // the animation shown. This covers an onStart that found no scan service yet.
        if (service != null && service.isJobQueued(JOB_NETWORK_SCAN)) {
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getWifiUtils();
            String ssid = WifiUtils.getCurrentSsid(getContext());
            hasNetwork = !TextUtils.isEmpty(ssid);
            showScanAnimation(ssid);
        }
    }

    @Override
    protected final void onWifiStateChanged(Intent intent) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())
                || WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            WifiServiceLocator.getInstance();
            WifiServiceLocator.getWifiUtils();
            String ssid = WifiUtils.getCurrentSsid(getContext());
            hasNetwork = !TextUtils.isEmpty(ssid);
            // With no network a delayed refresh is posted. With a network and no scheduled scan
            // job the stored result is shown; while a job is scheduled the current child stays.
            if (!hasNetwork) {
                refresh(false);
            } else if (!isJobScheduled(JOB_NETWORK_SCAN)) {
                showScanResult();
            }
            swipeLayout.setEnabled(canSwipeRefresh());
        }

        // Only Wi‑Fi on/off changes add the network list; plain network-state changes do not.
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            showAvailableWifiList();
        }
    }

    @Override
    protected final void onSsidChanged(Intent intent) {
        // Once the child manager's state is saved, no child transaction is made.
        if (getChildFragmentManager().isStateSaved()) {
            return;
        }

        WifiServiceLocator.getInstance();
        WifiServiceLocator.getWifiUtils();
        String ssid = WifiUtils
                .normalizeSsid(intent.getStringExtra("ssid"));
        // The animation runs only when no SSID is recorded yet or the SSID differs from the last
        // one seen.
        if (lastSsid == null || !TextUtils.equals(lastSsid, ssid)) {
            // AP network changed.
            showScanAnimation(ssid);
            lastSsid = ssid;
        }
    }

    @Override
    protected final void onScanResultAvailable() {
        if (!getChildFragmentManager().isStateSaved()) {
            showScanResult();
        }
    }

    /**
     * In the evening, offers to mark the given network as home wifi unless it is known already.
     */
    static void askForHomeWifi(WifiSecurityMainFragment fragment, View view, String ssid) {
        WifiServiceLocator.getInstance();
        // Returns before 19:00 by the hour of day from the locator's calendar: 18:59 gives hour 18
        // and no prompt, 19:00 prompts.
        if (WifiServiceLocator.getCalendar().get(Calendar.HOUR_OF_DAY) < 19) {
            SymLogger.debug("WifiSecurityMain", "Not dinner time yet. Not ask for home wifi.");
            return;
        }
        WifiServiceLocator.getInstance();
        WifiScanPrefs prefs = WifiServiceLocator.getPrefs(fragment.getContext());
        if (!TextUtils.isEmpty(ssid)) {
            WifiServiceLocator.getInstance();
            // Prompts only for a non-empty SSID, feature status 0, and an SSID stored neither as
            // home nor as non-home.
            if (WifiServiceLocator.getFeature(fragment.getContext()).getFeatureStatus() == 0
                    && !prefs.isHomeWifi(ssid) && !prefs.isNonHomeWifi(ssid)) {
                Snackbar snackbar = Snackbar.make(view.findViewById(R.id.snackbar_container),
                        R.string.home_wifi_message, Snackbar.LENGTH_LONG);
                // Replaces LENGTH_LONG with a fixed 5000 ms display.
                snackbar.setDuration(5000);
                snackbar.setAction(R.string.home_wifi_action,
                        new HomeWifiActionListener(fragment, ssid, prefs));
                snackbar.addCallback(new HomeWifiSnackbarCallback(fragment, ssid, prefs));
                snackbar.show();
            }
        }
    }
}
