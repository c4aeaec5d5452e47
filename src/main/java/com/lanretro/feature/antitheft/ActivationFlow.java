package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;

/**
 * Turns anti-theft on and asks the user to make the app a device administrator, which lock and
 * wipe need.
 */
final class ActivationFlow {
    private final Context context;

    ActivationFlow(Context context) {
        this.context = context;
    }

    /**
     * Turns anti-theft on; if device admin is off, the dialog that asks for it opens.
     */
    void start(Activity activity) {
        AntiTheftServices.getSecurityState(context).setEnabled(true);
        AntiTheftController controller = AntiTheftServices.getProvider().getController(context);
        controller.start();
        if (!AntiTheftServices.getProvider().getDeviceAdmin(context).isEnabled()) {
            activity.startActivity(new Intent(activity, EnableDeviceAdminDialog.class));
        }
        controller.refreshState();
    }

    /**
     * Opens the system's screen that adds the app as a device administrator.
     */
    void requestDeviceAdmin(Activity activity) {
        activity.startActivity(createAddAdminIntent());
    }

    /**
     * The same request from a context that is not an activity.
     */
    void requestDeviceAdminSilently() {
        Intent intent = createAddAdminIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private Intent createAddAdminIntent() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                AntiTheftServices.getProvider().getDeviceAdmin(context).getComponent());
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                context.getString(AntiTheftStrings.device_admin_explanation));
        return intent;
    }
}
