package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.lanretro.mynorton.AccountBuilder;
import com.lanretro.mynorton.internal.models.FeatureSnapshot;
import com.lanretro.mynorton.internal.models.LicenseData;

import java.util.Collection;

/**
 * Dashboard data shared by the section fragments; fed by the headless data model fragment.
 */
public final class DashboardViewModel extends ViewModel {
    private final MutableLiveData<FeatureSnapshot> features = new MutableLiveData<>();
    private final MutableLiveData<LicenseData> subscription = new MutableLiveData<>();
    private final MutableLiveData<AccountBuilder> account = new MutableLiveData<>();
    private final MutableLiveData<Collection<Integer>> supportedCtas = new MutableLiveData<>();

    final void updateFeatures(FeatureSnapshot snapshot) {
        features.setValue(snapshot);
    }

    final void updateLicenseData(LicenseData data) {
        subscription.setValue(data);
    }

    final void updateAccount(AccountBuilder accountBuilder) {
        account.setValue(accountBuilder);
    }

    final void updateSupportedCtas(Collection<Integer> ctas) {
        supportedCtas.setValue(ctas);
    }

    final LiveData<FeatureSnapshot> getClientState() {
        return features;
    }

    final LiveData<LicenseData> getSubscription() {
        return subscription;
    }

    final LiveData<LicenseData> getAccount() {
        return subscription;
    }

    final LiveData<AccountBuilder> getSectionInfo() {
        return account;
    }

    final LiveData<Collection<Integer>> getSectionIds() {
        return supportedCtas;
    }
}
