/*
 * Decides where the sign-in screen goes from license and login state. It enables the sign-in
 * control only when the license status is 0 and the user is not logged in. A logged-in user with a
 * bound OxygenClient is sent to BackupMainActivity. Every other case navigates up.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.content.Intent;

import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.psl.CheckResult;
import com.lanretro.feature.psl.LoginState;
import com.lanretro.featurelib.FeatureActivity;

public final class BackupSignInController {
    BackupSignInFragment fragment;

    BackupSignInController(BackupSignInFragment fragment) {
        this.fragment = fragment;
    }

    protected final void checkState() {
        BackupFactory factory = BackupFactory.getInstance();
        Context context = this.fragment.getContext();
        CheckResult licenseStatus = factory.getLicenseStatus(context.getApplicationContext());
        // Any nonzero status leaves the screen; only 0 goes on to the login check.
        if (licenseStatus.getStatus() != 0) {
            ((FeatureActivity) this.fragment.getActivity()).onSupportNavigateUp();
        } else {
            BackupFactory factory1 = BackupFactory.getInstance();
            LoginState state = factory1.getLoginState();
            if (state == LoginState.LOGGED_IN) {
                if (OxygenClient.getInstance().isBound()) {
                    this.fragment.startActivity(new Intent(this.fragment.getContext(), BackupMainActivity.class));
                    // Finishing after starting the main activity removes the sign-in screen from
                    // the back stack.
                    this.fragment.getActivity().finish();
                } else {
                    ((FeatureActivity) this.fragment.getActivity()).onSupportNavigateUp();
                }
            } else {
                this.fragment.setSignInEnabled(true);
            }
        }

    }
}
