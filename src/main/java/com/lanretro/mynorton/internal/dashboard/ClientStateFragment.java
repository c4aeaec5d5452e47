package com.lanretro.mynorton.internal.dashboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanretro.mynorton.MyNorton$SectionInfo;
import com.lanretro.mynorton.internal.models.ClientStateStore;

/**
 * Section showing the state of the client's server query: a progress bar while it loads, else the
 * state's message and its action button. The section is hidden in the states without a message.
 * A due automatic action runs each time the section starts.
 */
public class ClientStateFragment extends Fragment {
    static final String SECTION_ID_CLIENT_STATE =
            "com.lanretro.mynorton.internal.dashboard.ClientStateFragment.SECTION_ID_CLIENT_STATE";

    DashboardStateController controller;
    ProgressBar progressBar;
    TextView messageView;
    Button actionButton;

    static MyNorton$SectionInfo createSectionInfo() {
        return new MyNorton$SectionInfo(SECTION_ID_CLIENT_STATE, ClientStateFragment.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new DashboardStateController(getContext(), DashboardSections.findContainerCallback(this));
        // Delivers the current state at once and each change after it, until this fragment is
        // destroyed; the listener skips the values that arrive while there is no view.
        new ClientStateStore(getContext()).observe().observe(this, new ClientStateListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(getContext());
        messageView = new TextView(getContext());
        actionButton = new Button(getContext());
        layout.addView(progressBar);
        layout.addView(messageView);
        layout.addView(actionButton);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionButton.setOnClickListener(new ClientStateRetryListener(this));
        view.post(new ClientStateTouchExpander(this, view));
        updateViews();
        view.setVisibility(controller.getVisibility());
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.handleAutomaticAction();
    }

    final void updateViews() {
        boolean loading = controller.isLoading();
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        messageView.setVisibility(loading ? View.GONE : View.VISIBLE);
        messageView.setText(controller.getStatusMessage());
        String label = controller.getActionLabel();
        actionButton.setVisibility(loading || TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        actionButton.setText(label);
    }
}
