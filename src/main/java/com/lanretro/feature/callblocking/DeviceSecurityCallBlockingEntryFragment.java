/*
 * Shows the call blocking entry tile: a title plus a status icon and text that
 * CallBlockingEntryPresenter fills in through updateStatus. The presenter is created in onCreate,
 * before onCreateView calls refreshStatus, and a tap anywhere on the entry asks the presenter to
 * open call blocking. While the fragment is resumed, a UiRefreshReceiver is registered with
 * LocalBroadcastManager for the call blocking UI refresh action, and onPause unregisters it.
 */
package com.lanretro.feature.callblocking;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

public class DeviceSecurityCallBlockingEntryFragment extends FeatureFragment
        implements View.OnClickListener {

    CallBlockingEntryPresenter presenter;
    private ImageView iconView;
    private TextView statusText;
    UiRefreshReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so it already exists when onCreateView and the
        // later lifecycle methods use it.
        presenter = new CallBlockingEntryPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        View root = layoutInflater.inflate(LayoutIds.device_security_call_blocking_entry,
                viewGroup, false);
        TextView titleText = (TextView) root.findViewById(ViewIds.entry_title);
        iconView = (ImageView) root.findViewById(ViewIds.entry_status_icon);
        statusText = (TextView) root.findViewById(ViewIds.entry_status_text);
        View containerView = root.findViewById(ViewIds.entry_layout);

        containerView.setOnClickListener(this);

        titleText.setText(StringIds.call_blocking_entry_title);

        // The SDK level comes from the factory rather than from Build. From Android P on, the
        // title gets an explicit colour.
        if (CallBlockingFactory.getInstance().getSdkVersion() >= Build.VERSION_CODES.P) {
            titleText.setTextColor(ContextCompat.getColor(getContext(), ColorIds.entry_title_text));
        }

        // The status is refreshed here and again in onResume, so it is current on first display
        // and after the user returns to the screen.
        presenter.refreshStatus();

        return root;
    }

    @Override
    public void onClick(View view) {
        presenter.openCallBlocking();
    }

    @Override
    public void onResume(){
        super.onResume();
        presenter.refreshStatus();

        // A new receiver is made on every resume, because onPause drops the previous one.
        refreshReceiver = new UiRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.CALL_BLOCKING_UI_REFRESH");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onPause(){
        super.onPause();
        // The null check skips unregistering when nothing is registered, and clearing the field
        // stops a second pause from unregistering again.
        if(refreshReceiver != null){
            LocalBroadcastManager.getInstance(getContext()).
                    unregisterReceiver(refreshReceiver);

            refreshReceiver = null;
        }
    }

    /**
     * Called by the presenter. colorResId and drawableResId are resource ids, and the icon is
     * loaded as a vector drawable with no theme.
     */
    final void updateStatus(int colorResId, String statusString, int drawableResId) {
        VectorDrawableCompat icon = VectorDrawableCompat.create(getResources(), drawableResId, null);
        iconView.setImageDrawable(icon);
        statusText.setText(statusString);
        statusText.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }
}
