/*
 * Shows the anti-theft entry row in the device security list and routes taps to the right screen.
 * onCreateView fills a table mapping each controller UIStatus to a view state, inflates the row
 * and registers a receiver for the UI_SHOULD_CHANGE action. onCreate broadcasts a status update
 * request. updateView looks up the current status, applies that state's icon, text and color, and
 * stores the target activity that onClick later uses. The receiver is unregistered in onDestroy.
 */
package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;

import java.util.EnumMap;

public class AntiTheftEntryFragment extends FeatureFragment implements View.OnClickListener {

    private View contentView;
    /**
     * Set only by updateView for visible states. It is null until the first update, and null for
     * the signed-in-but-unbound state, where onClick starts sign-in instead.
     */
    private Class<? extends Activity> targetActivity;
    /**
     * Filled in onCreateView; each call puts the same keys again and replaces the earlier values.
     */
    private final EnumMap<AntiTheftController.UIStatus, AntiTheftViewState> statusViews =
            new EnumMap<>(AntiTheftController.UIStatus.class);
    /**
     * Created in the constructor so it exists before onCreateView registers it. onDestroy
     * unregisters it and sets it to null.
     */
    BroadcastReceiver uiChangeReceiver;

    public AntiTheftEntryFragment() {
        uiChangeReceiver = new EntryFragmentReceiver(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every bound status opens AntiTheftMainUIActivity. The three warning statuses share the
        // warning icon and color and differ only in their text.
        statusViews.put(AntiTheftController.UIStatus.BOUND,
                new AntiTheftViewState(this, true, true, Drawables.entry_bound, Colors.entry_bound,
                        Strings.entry_bound, AntiTheftMainUIActivity.class));
        statusViews.put(AntiTheftController.UIStatus.BOUND_BUT_ALL_PERMISSIONS_NOT_GRANTED,
                new AntiTheftViewState(this, true, true, Drawables.entry_warning, Colors.entry_warning,
                        Strings.entry_permissions_missing, AntiTheftMainUIActivity.class));
        statusViews.put(AntiTheftController.UIStatus.BOUND_BUT_DEVICE_ADMIN_DISABLED,
                new AntiTheftViewState(this, true, true, Drawables.entry_warning, Colors.entry_warning,
                        Strings.entry_device_admin_disabled, AntiTheftMainUIActivity.class));
        statusViews.put(AntiTheftController.UIStatus.BOUND_BUT_LOCATION_SERVICE_DISABLED,
                new AntiTheftViewState(this, true, true, Drawables.entry_warning, Colors.entry_warning,
                        Strings.entry_location_disabled, AntiTheftMainUIActivity.class));
        statusViews.put(AntiTheftController.UIStatus.UNBOUND,
                new AntiTheftViewState(this, true, true, Drawables.entry_default, Colors.entry_unbound,
                        Strings.entry_unbound, AntiTheftMainUIActivity.class));
        // The null target makes onClick start sign-in for this status instead of opening an
        // activity.
        statusViews.put(AntiTheftController.UIStatus.UNBOUND_BUT_ALREADY_SIGNED_IN,
                new AntiTheftViewState(this, true, true, Drawables.entry_signed_in, Colors.entry_signed_in,
                        Strings.entry_signed_in, null));
        // PlaceholderActivity works as a marker: onClick opens the app's fragment intent instead
        // of starting this class.
        statusViews.put(AntiTheftController.UIStatus.DISABLED_BY_PSL,
                new AntiTheftViewState(this, true, true, Drawables.entry_default, Colors.entry_disabled,
                        Strings.entry_disabled_by_psl, PlaceholderActivity.class));
        // HIDDEN is also the fallback for statuses missing from the map. Its zero color and text
        // are never applied, because updateView returns before using them when the state is not
        // visible.
        statusViews.put(AntiTheftController.UIStatus.HIDDEN,
                new AntiTheftViewState(this, false, false, Drawables.entry_default,
                        0, 0, null));

        contentView =  inflater.inflate(Layouts.entry_fragment, container, false);
        // The whole row is the click target and routes to onClick.
        contentView.setOnClickListener(this);
        contentView.setClickable(true);

        AntiTheftServices.getProvider();
        // The filter matches only the UI_SHOULD_CHANGE action, sent through the anti-theft
        // broadcast manager.
        AntiTheftServices.getBroadcastManager(getContext()).registerReceiver(uiChangeReceiver,
                new IntentFilter("antitheft.intent.action.UI_SHOULD_CHANGE"));
        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AntiTheftServices.getProvider();
        // The request goes out before any view exists. updateView returns early while contentView
        // is null, so an early answer does no harm.
        AntiTheftServices.getBroadcastManager(getContext()).sendBroadcast(
                new Intent("antitheft.intent.action.STATUS_UPDATE_REQUEST"));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AntiTheftServices.getProvider();
        AntiTheftServices.getBroadcastManager(getContext()).unregisterReceiver(uiChangeReceiver);
        uiChangeReceiver = null;
    }

    final void updateView() {
        // Both guards skip the update before the view is inflated or while the fragment is
        // detached, when resources and context are unavailable.
        if (contentView == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        TextView textView = (TextView) contentView.findViewById(Ids.entry_text);
        ImageView imageView = (ImageView) contentView.findViewById(Ids.entry_icon);
        AntiTheftController controller = AntiTheftServices.getProvider().getController(getActivity());
        AntiTheftController.UIStatus uiStatus = controller.getUIStatus();
        AntiTheftViewState viewState = statusViews.get(uiStatus);

        // Any status without an entry is treated as HIDDEN.
        if (viewState == null) {
            viewState = statusViews.get(AntiTheftController.UIStatus.HIDDEN);
        }

        int visibility = viewState.isVisible ? View.VISIBLE : View.GONE;
        contentView.setVisibility(visibility);
        // The visibility is set on the row itself and also passed to the FeatureFragment base.
        setViewVisibility(visibility);
        if (!viewState.isVisible) {
            // For a hidden state, targetActivity keeps whatever value the last visible state set.
            return;
        }

        contentView.setEnabled(viewState.isEnabled);
        imageView.setImageResource(viewState.iconRes);
        textView.setText(viewState.textRes);
        textView.setTextColor(ContextCompat.getColor(getContext(), viewState.colorRes));
        targetActivity = viewState.targetClass;
    }

    @Override
    public void onClick(View v) {
        // A null target covers both a status with no target and the case where no update has run
        // yet. Sign-in starts only if the status checked at click time is still
        // UNBOUND_BUT_ALREADY_SIGNED_IN; otherwise the tap does nothing.
        if (targetActivity == null) {
            // In this case user is not bound, but already signed in.
            // Instantiate sign in from here, with the expectation that it'll come back here on
            // success with the AntiTheftController -> BOUND
            AntiTheftController controller = AntiTheftServices.getProvider().getController(getContext());
            if (controller.getUIStatus()
                    .equals(AntiTheftController.UIStatus.UNBOUND_BUT_ALREADY_SIGNED_IN)) {
                controller.signIn(getActivity());
            }
            return;
        }

        // This compares class identity. Any real target is started directly with the touch-point
        // extra.
        if (targetActivity != PlaceholderActivity.class) {
            Intent intent = new Intent(getActivity(), targetActivity);
            intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#FeatureEntry #AntiTheft");
            startActivity(intent);
        } else {
            startActivity(App.fromContext(getContext()).createFragmentIntent("#FeatureEntry #AntiTheft"));
        }
    }
}
