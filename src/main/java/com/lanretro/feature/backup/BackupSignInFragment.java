/*
 * Backup sign-in screen: one button whose click handler receives this fragment, and a controller
 * from BackupFactory whose checkState runs on every resume. startSignIn launches the
 * login-or-refresh flow tagged for backup sign-in, and setSignInEnabled toggles the button.
 */
package com.lanretro.feature.backup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanretro.feature.psl.ActionHub;
import com.lanretro.featurelib.FeatureFragment;

public class BackupSignInFragment extends FeatureFragment {

    BackupSignInController signInPresenter;

    Button signInButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.backup_sign_in_fragment, container, false);
        signInButton = (Button) root.findViewById(R.id.backup_sign_in_button);
        signInButton.setOnClickListener(new ReachableInternetOrBuilder(this));
        BackupFactory.getInstance();
        // The controller is created in onCreateView, so the checkState call in onResume relies on
        // the view having been built first.
        signInPresenter = BackupFactory.createSignInController(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        signInPresenter.checkState();
    }

    protected final void startSignIn() {
        BackupFactory.getInstance();
        BackupFactory.getActionHub();
        ActionHub.startLoginOrRefresh(getActivity(), "#Backup #SignIn");
    }

    protected final void setSignInEnabled(boolean enabled) {
        // Valid only after onCreateView has assigned signInButton.
        signInButton.setEnabled(enabled);
    }
}
