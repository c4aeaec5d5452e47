/*
 * Builds the dashboard row list from a FeatureSnapshot and publishes it through LiveData.
 * setFeatureListDto stores the snapshot and rebuilds; onFilterChanged rebuilds from the stored
 * snapshot when the changed package is one the filter tracks. Each feature must pass a status and
 * entitlement check, becomes an item by its id, and is kept or dropped by its visibility and the
 * active-only flag.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.lanretro.mynorton.EntitlementViewModel;
import com.lanretro.mynorton.internal.models.FeatureSnapshot;
import com.lanretro.mynorton.internal.models.FeatureState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Used to maintain the relationship between feature title,icon and action.
 */
final class FeatureListModel {
    private final android.arch.lifecycle.MutableLiveData<List<FeatureItem>> itemsLiveData;
    final Context context;
    final PackageNameLookup filter;
    private FeatureSnapshot featureSnapshot;
    final ActionTextRegistry sectionHelper;
    /**
     * True keeps only visible items and false keeps only items that are not visible, so two models
     * with opposite flags split the same features between them.
     */
    private boolean showActiveOnly;

    final ActionIconRegistry searchWatcher;

    final FeatureActionHost actionHost;
    EntitlementViewModel entitlementViewModel;


    FeatureListModel(Context context, boolean showActiveOnly, FeatureActionHost actionListener) {
        this.searchWatcher = new ActionIconRegistry();
        this.filter = new PackageNameLookup();
        this.itemsLiveData = new android.arch.lifecycle.MutableLiveData<>();
        // Uses the application context, so items that hold it don't keep the caller's activity
        // alive.
        this.context = context.getApplicationContext();
        this.showActiveOnly = showActiveOnly;
        this.actionHost = actionListener;
        this.sectionHelper = new ActionTextRegistry();
    }

    /**
     * Expects setFeatureListDto to have run first, since the rebuild reads the stored snapshot.
     */
    final void onFilterChanged(String packageName) {
        if (this.filter.containsPackage(packageName)) {
            this.itemsLiveData.setValue(this.buildItems(this.featureSnapshot));
        }

    }

    final void setFeatureListDto(FeatureSnapshot featureSnapshot) {
        this.featureSnapshot = featureSnapshot;
        // LiveData.setValue must run on the main thread, so both rebuild paths are main-thread
        // only.
        this.itemsLiveData.setValue(this.buildItems(featureSnapshot));
    }

    /**
     * Must be called before the first build, because each item's action factory receives this
     * value when the item is created.
     */
    final void setListener(EntitlementViewModel entitlementViewModel) {
        this.entitlementViewModel = entitlementViewModel;
    }

    final LiveData<List<FeatureItem>> getItemsLiveData() {
        return this.itemsLiveData;
    }

    private List<FeatureItem> buildItems(FeatureSnapshot featureSnapshot) {
        List<FeatureItem> collection = new ArrayList();

        for(FeatureState feature : featureSnapshot.getSortedFeatures()) {
            FeatureItem item = createItem(feature);
            if (showActiveOnly) {
                if(item!=null && item.isVisible()) {
                    collection.add(item);
                }
            } else if(item!=null && !item.isVisible()){
                collection.add(item);
            }
        }
        return collection;
    }

    private FeatureItem createItem(FeatureState feature) {

        // Only status 1, 2 or 6 passes; for example, status 3 returns null and buildItems skips
        // the feature.
        if(!Arrays.asList(new Integer[]{1, 2, 6}).contains(feature.getInt("status"))) {
            return null;
        } else if(!feature.isEntitled()) {
            return null;
        } else {
            // Ids map to item classes in steps of ten; an unknown id returns null and is skipped.
            switch (feature.getId()) {
                case 10:
                    return new ProductStatusItem(this, feature);
                case 20:
                    return new DarkWebAlertsItem(this, feature);
                case 30:
                    return new IdentityAlertsItem(this, feature);
                case 40:
                    return new BureauAlertsItem(this, feature);
                case 50:
                    return new ActiveCardItem(this, feature);
                case 60:
                    return new DataLimitItem(this, feature);
                case 70:
                    return new EnrolledCardItem(this, feature);
                case 80:
                    return new SubscribedCardItem(this, feature);
                default:
                    return null;
            }
        }
    }
}
