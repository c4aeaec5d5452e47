/*
 * Shows one list of feature items, either the active set or the available set, chosen by a boolean
 * that the two section factory methods put in the fragment's argument Bundle. onAttach reads that
 * flag and builds the feature model and the suggestion provider before onCreate runs, because
 * onCreate feeds the model's LiveData into a MediatorLiveData. For the active list, the
 * subscription LiveData is added as a second source, and FeatureListVisibilityObserver observes
 * the merged result. As the FeatureActionHost, the fragment also shows the install confirmation
 * dialog and the per-feature action popup, and reports the pid and puid of the current
 * subscription.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.app.AlertDialog;
import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanretro.mynorton.EntitlementViewModel;
import com.lanretro.mynorton.MyNorton$SectionInfo;
import com.lanretro.mynorton.R;
import com.lanretro.mynorton.internal.models.LicenseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment listing either the active or the available features.
 */
public class FeatureListFragment extends Fragment implements FeatureActionHost {

    static final String SECTION_ID_ACTIVE_FEATURES =
            "com.lanretro.mynorton.internal.dashboard.FeatureListFragment.SECTION_ID_ACTIVE_FEATURES";

    static final String SECTION_ID_AVAILABLE_FEATURES =
            "com.lanretro.mynorton.internal.dashboard.FeatureListFragment.SECTION_ID_AVAILABLE_FEATURES";

    /**
     * The value stored under this key is not a section id: it is true for the active section and
     * false for the available one.
     */
    private static final String ARGS_KEY_FEATURE_TYPE = "active_feature_only";

    /**
     * Pairs the active section id with arguments whose flag is true, so onAttach sets activeOnly
     * for fragments built from it.
     */
    static MyNorton$SectionInfo activeFeaturesSection() {
        Bundle args = new Bundle();
        args.putBoolean(ARGS_KEY_FEATURE_TYPE, true);
        return new MyNorton$SectionInfo(SECTION_ID_ACTIVE_FEATURES, FeatureListFragment.class,
                 args);
    }

    /**
     * Same as the active section, with the flag false, so onAttach leaves activeOnly false.
     */
    static MyNorton$SectionInfo availableFeaturesSection() {
        Bundle args = new Bundle();
        args.putBoolean(ARGS_KEY_FEATURE_TYPE, false);
        return new MyNorton$SectionInfo(SECTION_ID_AVAILABLE_FEATURES, FeatureListFragment.class,
                args);
    }

    DashboardViewModel viewModel;
    FeatureListModel featureAdapter;
    ProductActionProvider suggestionAdapter;
    FeatureListAdapter recyclerAdapter;
    boolean activeOnly;
    /**
     * Container callback looked up in onAttach, passed to featureAdapter as its listener, and
     * cleared in onDetach.
     */
    private EntitlementViewModel sectionInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() returns null when no arguments were set, which makes this line throw; the
        // section infos above always supply the key.
        activeOnly = getArguments().getBoolean(ARGS_KEY_FEATURE_TYPE);
        // Built here rather than in onCreate because onCreate reads featureAdapter's LiveData
        // right away.
        featureAdapter = new FeatureListModel(getContext(), activeOnly, this);
        suggestionAdapter = new ProductActionProvider(getContext(), activeOnly, this);
        sectionInfo = DashboardSections.findContainerCallback(this);
        featureAdapter.setListener(sectionInfo);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sectionInfo = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerAdapter = new FeatureListAdapter(this);
        viewModel = DashboardSections.getViewModel(this);
        viewModel.getClientState().observe(this, new FeatureListDtoObserver(this));
        // Each source observer receives this mediator, so it can post a recomputed list into it.
        MediatorLiveData<List<FeatureItem>> transformed = new MediatorLiveData<>();
        transformed.addSource(featureAdapter.getItemsLiveData(), new FeatureListObserver(this, transformed));
        // For the available list, the feature items are the mediator's only source, so a change in
        // the subscription does not rebuild that list.
        if (activeOnly) {
            transformed.addSource(viewModel.getSubscription(), new FeatureStateObserver(this, transformed));
        }
        transformed.observe(this, new FeatureListVisibilityObserver(this));
        // Added during onCreate, so the listener still receives ON_CREATE to register its receiver
        // and later ON_DESTROY to unregister it.
        final FeatureListFragment$PackageChangeListener changeListener =
                new FeatureListFragment$PackageChangeListener(this);
        getLifecycle().addObserver(changeListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_feature_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.title);
        if (activeOnly) {
            title.setText(getString(R.string.mynorton_dashboard_active_list_title));
        } else {
            title.setText(getString(R.string.mynorton_dashboard_feature_list_title));
        }
        RecyclerView recycler = view.findViewById(R.id.feature_list);
        recycler.setAdapter(recyclerAdapter);
        // With no items, the whole fragment view is hidden, title included, not just the list.
        getView().setVisibility(recyclerAdapter.getItemCount() == 0
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void showConfirmDialog(final Intent intent, String title, String productName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            builder.setMessage(String.format(getContext().getString(
                            R.string.mynorton_dashboard_install_tips_on_mobile_device), productName))
                    .setPositiveButton(R.string.mynorton_dashboard_install_action_go_to_store,
                            new StartActivityDialogListener(this, intent))
                    .setNegativeButton(R.string.mynorton_dialog_option_cancel,
                            new DismissDialogListener(this));
        } else {
            builder.setMessage(String.format(getContext().getString(
                            R.string.mynorton_dashboard_install_tips_on_unsupported_device),
                            productName))
                    .setNegativeButton(R.string.mynorton_dialog_option_done,
                            new CloseDialogListener(this));
        }
        builder.show();
    }

    @Override
    public final void showFeaturePopup(View v, List<DashboardFeatureAction> actions,
                                       FeatureItem featureItem) {
        // The anchor's parent is passed only to supply layout params; attachToRoot is false, so
        // the popup holds the view.
        final View contentView = LayoutInflater.from(v.getContext()).inflate(
                R.layout.popup_feature_action, (ViewGroup) v.getParent(), false);
        final PopupWindow popup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(ContextCompat.getDrawable(v.getContext(),
                       R.drawable.mynorton_popup_window_background));
        // In LTR the offset becomes anchor width minus popup width plus 10; for example, an anchor
        // of 48 and a popup of 200 give -142, so the popup's right edge sits 10 px past the
        // anchor's right edge. In RTL it is -10 minus the anchor's measured width.
        int offset = -10;
        if (Build.VERSION.SDK_INT >= 21) {
            popup.setElevation(20.0f);
        }
        // The rows are filled in before measuring, so the measured popup width includes them.
        fillPopup(popup, actions, featureItem);
        if (ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            offset -= v.getMeasuredWidth();
        } else {
            // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural width.
            popup.getContentView().measure(0, 0);
            v.measure(0, 0);
            final int measuredWidth = v.getMeasuredWidth();
            final int measuredWidth2 = popup.getContentView().getMeasuredWidth();
            offset = measuredWidth - measuredWidth2 + 10;
        }
        // The negative y offset lifts the popup upward from the anchor's bottom edge.
        PopupWindowCompat.showAsDropDown(popup, v, offset,-150, Gravity.TOP | Gravity.START);
    }

    private void fillPopup(PopupWindow popup, List<DashboardFeatureAction> actions,
                                          FeatureItem featureItem) {
        // Density converts dp to px, and the added 0.5 rounds: 15 dp at density 1.5 gives (int)
        // 23.0 = 23, and at 2.0 gives (int) 30.5 = 30.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        View contentView = popup.getContentView();
        LinearLayout layout = contentView.findViewById(R.id.popup_action_container);
        final TypedValue value = new TypedValue ();
        // Resolved once for all rows, so every row uses the theme's pressed-state background.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                value, true);
        // One clickable row per action, in list order; an empty list leaves the container empty.
        for (DashboardFeatureAction action : actions) {
            TextView item = new TextView(contentView.getContext());
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(layoutParams);
            item.setText(action.getTitleRes());
            item.setPadding((int) (15 * scale + 0.5f), (int) (8 * scale + 0.5f),
                    (int) (15 * scale + 0.5f), (int) (8 * scale + 0.5f));
            item.setTextAppearance(contentView.getContext(), R.style.MyNortonPopupActionText);
            item.setBackgroundResource(value.resourceId);
            // The click listener receives the popup as well as the action.
            item.setOnClickListener(new ActionPopupClickListener(this, action, popup));
            layout.addView(item);
        }
    }

    @Override
    public final String getPid() {
        // Returns an empty string, not null, while the subscription has no value yet.
        LicenseData data = viewModel.getSubscription().getValue();
        return data != null ? data.getString("pid") : "";
    }

    @Override
    public final String getPuid() {
        LicenseData data = viewModel.getSubscription().getValue();
        return data != null ? data.getString("puid") : "";
    }

    // Merges the features with the suggestions for the license and sorts the result.
    static List<FeatureItem> buildFeatureList(FeatureListFragment fragment, List<FeatureItem> items,
                                              LicenseData license) {
        List<FeatureItem> result = new ArrayList<>();
        // Suggestions are added only when there is at least one feature item and a license. A null
        // or empty item list gives an empty result, so suggestions never appear on their own.
        if (items != null && !items.isEmpty()) {
            result.addAll(items);
            if (license != null) {
                result.addAll(fragment.suggestionAdapter.getActions(license));
            }
        }
        // The result is sorted in every case, including when it is empty.
        Collections.sort(result, new FeatureComparator(fragment));
        return result;
    }

}
