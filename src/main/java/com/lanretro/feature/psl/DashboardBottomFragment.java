/*
 * Shows one dashboard card built from a message model: the static factory stores the model in the
 * fragment arguments, and onCreateView reads it back, inflates the layout and binds the text and a
 * click handler. The button's action either opens the live update screen or starts a cloud connect
 * action. Cloud connect starts also prepare a purchase when needed and record an analytics screen
 * view for activate and purchase. The model field is set only in onCreateView, so bindContent and
 * the click handler depend on that call having run first.
 */
package com.lanretro.feature.psl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.liveupdate.LiveUpdateProgressDialog;
import com.lanretro.symlog.Logger;

/**
 * Creates the dashboard bottom card, inflating the specified layout and adding
 * the event listeners.
 */
public class DashboardBottomFragment extends Fragment {
    private static final String TAG = "psl.DashboardBottomFragment";

    /**
     * Filled from the arguments in onCreateView, not directly by the factory, so the value comes
     * back when the framework re-creates the fragment from its arguments.
     */
    DashboardMessagesHandler$DashboardMessageModel model;
    private TextView messageView;
    Button actionButton;

    public static DashboardBottomFragment newInstance(DashboardMessagesHandler$DashboardMessageModel model) {
        DashboardBottomFragment fragment = new DashboardBottomFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView; the model travels as a Parcelable, so
        // it is written and rebuilt through its parcel methods.
        args.putParcelable("psl_dashboard_bundle", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView(this=" + this + ")");

        Bundle b = getArguments();
        // Must run before bindContent, which dereferences the model.
        this.model = b.getParcelable("psl_dashboard_bundle");

        View view = inflater.inflate(com.lanretro.R.layout.fragment_dashboard_bottom, container, false);
        messageView = (TextView)view.findViewById(com.lanretro.R.id.dashboard_bottom_fragment_message);
        actionButton = (Button)view.findViewById(com.lanretro.R.id.dashboard_bottom_fragment_action);

        bindContent();

        return view;
    }

    private void bindContent() {
        // The message is parsed as HTML markup, so tags in the resource string become styled
        // spans.
        messageView.setText(Html.fromHtml(model.message), TextView.BufferType.SPANNABLE);
        actionButton.setText(model.buttonText);

        actionButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "Action button clicked. Action: " + model.action);

                // TRY starts the freemium-renewal action, while ACTIVATE, PURCHASE and SYNCHRONIZE
                // map to cloud connect actions of the same name; UPDATE is the one case that opens
                // live update instead.
                switch (model.action) {
                    case UPDATE:
                        startLiveUpdate();
                        break;
                    case PURCHASE:
                        startCloudConnect(CloudConnectClient.CCAction.PURCHASE);
                        break;
                    case ACTIVATE:
                        CloudConnectClient.CCAction action = CloudConnectClient.CCAction.ACTIVATE;
                        startCloudConnect(action);
                        break;
                    case SYNCHRONIZE:
                        startCloudConnect(CloudConnectClient.CCAction.SYNCHRONIZE);
                        break;
                    case TRY:
                        startCloudConnect(CloudConnectClient.CCAction.RENEW_FREEMIUM);
                        break;
                }
            }
        });
    }

    public void startLiveUpdate() {
        Intent intent = new Intent(getActivity(), LiveUpdateProgressDialog.class);
        // The extra flag is set to true for the progress screen to read.
        intent = intent.putExtra("intent.extra.liveupdate.progress_activity_apk_update", true);
        getActivity().startActivity(intent);
    }

    private void startCloudConnect(CloudConnectClient.CCAction action) {
        Logger.d(TAG, "startCC(" + action + ")");

        CloudConnectClient ccClient = ProductManager.getInstance().getCloudConnectClient();
        // Only a purchase needs the preparation step, and it runs before startAction.
        if (action.equals(CloudConnectClient.CCAction.PURCHASE)) {
            ccClient.preparePurchase();
        }

        // Passes false and a source label naming the dashboard; tracking happens after the start
        // call.
        ccClient.startAction(action, false, "Dashboard");
        trackAction(action);
    }

    private void trackAction(CloudConnectClient.CCAction action) {
        // Login state is read once per click and matters only for the purchase case.
        boolean loggedIn = new AppContextProvider().getAccountInfo().getLoginState() == LoginState.LOGGED_IN;

        // Only activate and purchase send a screen view, so synchronize and freemium renewal go
        // untracked. For example, a purchase while signed out records the not-signed-in screen
        // name.
        switch (action) {
            case ACTIVATE: {
                Analytics.getInstance().sendScreenView(
                        Analytics.TrackerName.APP_TRACKER, "Activate");
                break;
            }
            case PURCHASE: {
                if (loggedIn) {
                    Analytics.getInstance().sendScreenView(
                            Analytics.TrackerName.APP_TRACKER, "Purchase - User Signed In");
                } else {
                    Analytics.getInstance().sendScreenView(
                            Analytics.TrackerName.APP_TRACKER, "Purchase - User Not Signed In");
                }
                break;
            }
            default:
                break;
        }
    }


}
