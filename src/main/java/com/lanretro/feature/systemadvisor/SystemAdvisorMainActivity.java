/*
 * Shows the main advisor screen: a header with a title, an icon and a background colour, plus a
 * fragment container that starts hidden. The activity hands itself to SystemAdvisorMainPresenter
 * and exposes package-level methods to change the header, replace the shown fragment and set the
 * container's visibility. Presenter listeners are attached in onPostResume and detached in
 * onPause, and onScanInitiated forwards scan requests to the presenter.
 */
package com.lanretro.feature.systemadvisor;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureActivity;

public class SystemAdvisorMainActivity extends FeatureActivity implements OnScanInitiatedListener {

    private SystemAdvisorMainPresenter presenter;

    private RelativeLayout headerLayout;
    private TextView titleView;
    private ImageView iconView;
    private FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_system_advisor_main);

        fragmentContainer = findViewById(ViewIds.main_frame_layout);
        // Stays hidden until setContainerVisibility is called with VISIBLE.
        fragmentContainer.setVisibility(View.GONE);

        headerLayout = findViewById(ViewIds.main_header);
        iconView = findViewById(ViewIds.main_header_icon);
        titleView = findViewById(ViewIds.main_header_title);

        presenter = new SystemAdvisorMainPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, before onPostResume adds the listeners again.
        presenter.clearRiskListener();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume attaches listeners only after the activity and its fragments have finished
        // resuming; since onPause removes them, they are active only while the screen is in the
        // foreground.
        presenter.registerFeatureObserver();
        presenter.addRiskListener();
        presenter.addIgnoreObserver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.unregisterFeatureObserver();
        presenter.removeRiskListener();
        presenter.removeIgnoreObserver();
    }

    final void showHeader(TopSheet topSheet) {
        titleView.setText(topSheet.getText());
        iconView.setImageResource(topSheet.getIconRes());
        // The colour resource from the top sheet is resolved and wrapped in a ColorDrawable, and
        // ViewCompat sets it as the header background on older API levels too.
        ViewCompat.setBackground(headerLayout,
                new ColorDrawable(ContextCompat.getColor(this, topSheet.getColorRes())));
    }

    @Override
    public final void onScanInitiated() {
        presenter.startScan();
    }

    final void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.main_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    final void setTitle(String text) {
        titleView.setText(text);
    }

    final void setContainerVisibility(int visibility) {
        fragmentContainer.setVisibility(visibility);
    }
}
