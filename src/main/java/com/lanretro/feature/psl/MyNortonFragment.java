/*
 * Backs a dashboard screen by publishing action IDs, account data and entitlement data as LiveData
 * through EntitlementViewModel. updateAccountStatus and updateProductState fill the account and
 * entitlement values from login, license and product state. onCreate runs them, and
 * onLicenseChanged reruns them after setting refreshRequested, whose observer is registered in
 * onCreate. A login-status receiver is registered in onCreate and unregistered in onDestroy. The
 * user-visible hint is forwarded to every child fragment and, when the fragment is visible and
 * resumed, may show the sign-in discovery dialog. updateSections rebuilds the child section
 * fragments in one synchronous transaction.
 */
package com.lanretro.feature.psl;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.crossappsso.SsoAccount;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.mobilesecuritysdk.Layouts;
import com.lanretro.mobilesecuritysdk.ViewIds;
import com.lanretro.mynorton.AccountBuilder;
import com.lanretro.mynorton.EntitlementBuilder;
import com.lanretro.mynorton.EntitlementViewModel;
import com.lanretro.mynorton.MyNorton$SectionInfo;
import com.lanretro.mynorton.internal.dashboard.DashboardSections;
import com.lanretro.symlog.SymLogger;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MyNortonFragment extends LicenseChangeFragment implements EntitlementViewModel {
    /**
     * setValue always notifies, even with the same true value. LiveData delivers only while the
     * observing lifecycle is started, so a value set earlier reaches the observer on start.
     */
    private MutableLiveData<Boolean> refreshRequested;
    /**
     * Exposed through getSeats and set once in onCreate to the IDs 100 and 200, which removeSeat
     * knows how to handle.
     */
    private MutableLiveData<Collection<Integer>> actionIds;
    private MutableLiveData<AccountBuilder> statusInfo;
    private MutableLiveData<EntitlementBuilder> summaryState;
    private BroadcastReceiver loginReceiver;

    public MyNortonFragment() {
        this.refreshRequested = new MutableLiveData<>();
        this.actionIds = new MutableLiveData<>();
        this.statusInfo = new MutableLiveData<>();
        this.summaryState = new MutableLiveData<>();
        // One receiver instance per fragment, so the same object registered in onCreate can be
        // unregistered in onDestroy.
        this.loginReceiver = new MyNortonReceiver(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ServiceLocator.getInstance();
        ServiceLocator.createLocalBroadcaster(this.getContext()).registerReceiver(this.loginReceiver, new IntentFilter("psl.intent.action.LOGIN_STATUS_CHANGED"));
        // The observer is bound to this fragment's lifecycle and is removed automatically when the
        // fragment is destroyed.
        this.refreshRequested.observe(this, new MyNortonDataObserver(this));
        final List<Integer> seatSet = Arrays.asList(100, 200);
        this.actionIds.setValue(seatSet);
        // Both values are computed before any view exists, so observers get data as soon as they
        // attach.
        this.updateProductState();
        this.updateAccountStatus();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(Layouts.my_norton_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        SymLogger.debug("psl.MyNortonFragment", "onViewCreated: savedInstanceState=" + bundle + " getFragments=" + this.getChildFragmentManager().getFragments());
        // A refresh is requested only on a fresh creation with no child fragments. When state is
        // restored, the fragment manager brings back the children itself.
        if (bundle == null && this.getChildFragmentManager().getFragments().isEmpty()) {
            this.markRefreshNeeded();
        }
    }

    @Override
    public void onDestroy() {
        ServiceLocator.getInstance();
        ServiceLocator.createLocalBroadcaster(this.getContext()).unregisterReceiver(this.loginReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Child fragments do not inherit the parent's hint, so it is pushed to each one on resume.
        final boolean userVisibleHint = this.getUserVisibleHint();
        final Iterator<Fragment> iterator = this.getChildFragmentManager().getFragments().iterator();
        while (iterator.hasNext()) {
            iterator.next().setUserVisibleHint(userVisibleHint);
        }
        // This covers becoming resumed while already visible. setUserVisibleHint covers becoming
        // visible while already resumed.
        if (userVisibleHint) {
            this.showSignInDiscovery();
        }
    }

    @Override
    final void onLicenseChanged() {
        this.markRefreshNeeded();
        this.updateProductState();
        this.updateAccountStatus();
    }

    private void markRefreshNeeded() {
        this.refreshRequested.setValue(true);
    }

    /**
     * When the license is not provisional, an empty builder is published. Otherwise the email is
     * set only for a default-IdP identity with a non-empty username, and the name only when
     * non-empty. The state is 1 when LOGGED_IN and 2 for any other login state. A value is always
     * published, so observers are never left with the old account.
     */
    final void updateAccountStatus() {
        final AccountBuilder accountBuilder = new AccountBuilder();
        ServiceLocator.getInstance();
        if (ServiceLocator.createProductInfo().isProvisionalLicense()) {
            final PslAccountManager loginSession = ServiceLocator.getInstance().getLoginSession(this.getContext());
            final SsoAccount identity = loginSession.getIdentity();
            if (identity != null && identity.usesDefaultIdp() && !TextUtils.isEmpty(identity.getUsername())) {
                accountBuilder.setEmail(identity.getUsername());
            }
            final String displayName = loginSession.getDisplayName();
            if (!TextUtils.isEmpty(displayName)) {
                accountBuilder.setName(displayName);
            }
            int accountActivity;
            if (loginSession.getLoginState() == LoginState.LOGGED_IN) {
                accountActivity = 1;
            }
            else {
                accountActivity = 2;
            }
            accountBuilder.setAccountState(accountActivity);
            ServiceLocator.getInstance();
            accountBuilder.setManageAccount(ServiceLocator.createProductInfo().getNgpUrl());
        }
        this.statusInfo.setValue(accountBuilder);
    }

    private void updateProductState() {
        final LicenseHelper licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
        final EntitlementBuilder entitlementBuilder = new EntitlementBuilder().setAddDevice(licenseInfo.hasSeatsAvailable()).setTrial(licenseInfo.isActiveNonFreemium()).setAutoRenew(licenseInfo.isAutoRenew()).setProductDisplayName(licenseInfo.getConsumerDisplayName());
        entitlementBuilder.setPid(licenseInfo.getVendorId()).setPuid(licenseInfo.getPuid());
        // Remaining days and the expiry threshold are set only when the flag is on and
        // subscription alerts are not suppressed. Otherwise the extreme values Long.MIN_VALUE and
        // Long.MAX_VALUE are set instead.
        if (licenseInfo.isFlagLo30() && !licenseInfo.isSuppressSubAlerts()) {
            entitlementBuilder.setRemainingDays(licenseInfo.getDaysRemaining());
            entitlementBuilder.setExpiringThreshold(LicenseHelper.getMaxLicenseDays());
        }
        else {
            entitlementBuilder.setRemainingDays(Long.MIN_VALUE);
            entitlementBuilder.setExpiringThreshold(Long.MAX_VALUE);
        }
        ServiceLocator.getInstance();
        ServiceLocator.createProductInfo();
        if (ProductInfo.isLicenseExpiredStatic()) {
            // Used seats are the total minus the remaining seats, and manySeats is true from 40
            // seats up. For example, a count of 5 with 2 remaining gives setSeats(3, 5, false).
            // The long values are cast to int.
            final boolean manySeats = licenseInfo.getSeatCount() >= 40L;
            entitlementBuilder.setSeats((int)(licenseInfo.getSeatCount() - licenseInfo.getRemainingSeats()), (int)licenseInfo.getSeatCount(), manySeats);
        }
        else {
            // Integer.MIN_VALUE fills both seat values when the expired check is false.
            entitlementBuilder.setSeats(Integer.MIN_VALUE, Integer.MIN_VALUE, false);
        }
        // States without a case (FreshInstalled, Freemium) fall to the default case and leave the
        // entitlement state unset.
        ServiceLocator.getInstance();
        switch (ServiceLocator.createProductState().getState()) {
            default: {
                break;
            }
            case Premium:
            case Trial: {
                // Premium and Trial share state 1. Expired gives 2 when the license is still
                // enabled and 3 when it is not, and Canceled gives 4.
                entitlementBuilder.setEntitlementState(1);
                break;
            }
            case Expired: {
                if (licenseInfo.isLicenseEnabled()) {
                    entitlementBuilder.setEntitlementState(2);
                    break;
                }
                entitlementBuilder.setEntitlementState(3);
                break;
            }
            case Canceled: {
                entitlementBuilder.setEntitlementState(4);
                break;
            }
        }
        this.summaryState.setValue(entitlementBuilder);
    }

    private void showSignInDiscovery() {
        if (MyNortonFragment$SignInDiscoveryFragment.shouldShowDiscovery(this.getContext())) {
            final FragmentManager childFragmentManager = this.getChildFragmentManager();
            // Any earlier dialog with the same tag is dismissed first, so a new instance is not
            // stacked on top of an old one.
            final DialogFragment dialogFragment = (DialogFragment)childFragmentManager.findFragmentByTag(MyNortonFragment$SignInDiscoveryFragment.class.getName());
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
            final MyNortonFragment$SignInDiscoveryFragment discoveryFragment = new MyNortonFragment$SignInDiscoveryFragment();
            discoveryFragment.show(childFragmentManager, MyNortonFragment$SignInDiscoveryFragment.class.getName());
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The child fragment manager is used only once the fragment is added, because this hint
        // can be set before the fragment is attached.
        if (this.isAdded()) {
            final Iterator<Fragment> iterator = this.getChildFragmentManager().getFragments().iterator();
            while (iterator.hasNext()) {
                iterator.next().setUserVisibleHint(isVisibleToUser);
            }
        }
        if (isVisibleToUser && this.isResumed()) {
            this.showSignInDiscovery();
        }
    }

    @Override
    @NonNull
    public final LiveData<Collection<Integer>> getSeats() {
        // The mutable field is returned typed as read-only LiveData, so only this fragment can set
        // its value.
        return this.actionIds;
    }

    @Override
    @NonNull
    public final LiveData<AccountBuilder> getAccount() {
        return this.statusInfo;
    }

    @Override
    @NonNull
    public final LiveData<EntitlementBuilder> getEntitlement() {
        return this.summaryState;
    }

    @Override
    public final void removeSeat(final int n) {
        // ID 100 starts login or refresh, 200 shows a notice with a tag string, and 300 opens the
        // app's main activity with a go-to-fragment action and fragment type 1. Any other ID is
        // ignored.
        switch (n) {
            default: {
                break;
            }
            case 200: {
                ServiceLocator.getInstance();
                ServiceLocator.createActionHub();
                ActionHub.showNotice(this.getActivity(), "#MyNorton #AddDevice #MyNortonAddDevice");
                break;
            }
            case 300: {
                final Intent intent = new Intent(this.getContext(), App.fromContext(this.getContext()).getMainActivityClass()).setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
                intent.putExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 1);
                this.startActivity(intent);
                break;
            }
            case 100: {
                ServiceLocator.getInstance();
                ServiceLocator.createActionHub();
                ActionHub.startLoginOrRefresh(this.getActivity(), "#MyNorton #SignIn");
                break;
            }
        }
    }

    @Override
    public final void addSeat(final int n) {
        // The argument is not used, and every call runs the same authority update with this
        // fragment's context.
        new MyNortonAuthorityUpdater(this.getContext()).updateAuthority();
    }

    // Detaches all child fragments, then adds, attaches or removes each dashboard section
    // depending on the current product and license state.
    static void updateSections(final MyNortonFragment fragment) {
        // Every existing child is detached first, so any section not attached again by the loop
        // below stays detached after the commit.
        final FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        for (final Fragment child : fragment.getChildFragmentManager().getFragments()) {
            transaction.detach(child);
        }
        for (final MyNorton$SectionInfo info : DashboardSections.getInstance().getSections()) {
            final Fragment section = fragment.getChildFragmentManager().findFragmentByTag(info.id);
            boolean visible = false;
            switch (info.id) {
                // The feature-state section is shown only when license state LO.105 has status 0
                // and the product state is Freemium, Trial, Premium, or Expired with the license
                // still enabled.
                case "com.lanretro.mynorton.MyNorton$SectionInfo.SECTION_ID_FEATURE_STATE": {
                    ServiceLocator.getInstance();
                    final ProductState.State state = ServiceLocator.createProductState().getState();
                    final LicenseHelper licenseInfo = ServiceLocator.getInstance().getLicenseInfo();
                    ServiceLocator.getInstance();
                    ServiceLocator.createProductInfo();
                    if (ProductInfo.findLicenseState("LO.105").getStatus() == 0 && (state == ProductState.State.Freemium
                            || state == ProductState.State.Trial || state == ProductState.State.Premium
                            || state == ProductState.State.Expired && licenseInfo.isLicenseEnabled())) {
                        visible = true;
                    }
                    break;
                }
                case "com.lanretro.mynorton.MyNorton$SectionInfo.SECTION_ID_MORE_NORTON": {
                    ServiceLocator.getInstance();
                    ServiceLocator.createProductInfo();
                    // The section tagged SECTION_ID_MORE_NORTON is shown only when the trial check
                    // is true.
                    visible = ProductInfo.isTrialStatic();
                    break;
                }
                default: {
                    // Sections with any other ID are always shown.
                    visible = true;
                    break;
                }
            }
            if (visible) {
                // A new fragment is tagged with the section ID so that findFragmentByTag finds it
                // on the next rebuild. An existing one is reattached and keeps its state.
                if (section == null) {
                    transaction.add(ViewIds.section_container, info.createFragment(fragment.getContext()), info.id);
                } else {
                    transaction.attach(section);
                }
            } else if (section != null) {
                // A hidden section that already exists is removed, not just left detached, so it
                // is built again if it later becomes visible.
                transaction.remove(section);
            }
            // This compares references, not string contents, so it matches only when id is
            // this very string instance.
            if (info.id == "com.lanretro.mynorton.MyNorton$SectionInfo.SECTION_ID_LICENSE_STATE") {
                // The purchase-options fragment was detached by the first loop and is re-attached
                // or added only in this branch. Otherwise it stays detached.
                final Fragment purchaseOptions = fragment.getChildFragmentManager().findFragmentByTag("PurchaseOptionsFragment");
                if (purchaseOptions == null) {
                    final FragmentInfo purchaseOptionsInfo = PurchaseOptionsFragment.getFragmentInfo();
                    transaction.add(ViewIds.section_container, purchaseOptionsInfo.createFragment(fragment.getContext()),
                            "PurchaseOptionsFragment");
                    continue;
                }
                transaction.attach(purchaseOptions);
            }
        }
        // commitNow applies the whole transaction before returning, so a later rebuild sees the
        // updated fragments. Like commit, it throws if called after state has been saved.
        transaction.commitNow();
    }

}
