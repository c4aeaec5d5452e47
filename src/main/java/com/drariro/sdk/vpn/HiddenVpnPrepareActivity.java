/*
 * Asks the user for Android VPN consent and reports the outcome to the shared state machine.
 * onCreate calls VpnService.prepare. A null result means consent is already held, so success is
 * reported at once. Otherwise the system consent screen is launched, and its answer arrives in
 * onActivityResult. On success, startVpnIfRequested may start the VPN, and the activity finishes
 * once the outcome is known.
 */
package com.drariro.sdk.vpn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drariro.sdk.InternalState;

import com.lanretro.symlog.Logger;
import lib.vpn.sdk.PreferenceManager2;
import lib.vpn.sdk.R;
import lib.vpn.sdk.ServiceLocator;
import lib.vpn.sdk.state.StateMachine;

/**
 * HiddenVpnPrepareActivity is invoked to prompt permission for android vpn.
 **/
public class HiddenVpnPrepareActivity extends Activity {

    /**
     * Tags the consent request so onActivityResult can tell its answer apart from other results.
     */
    private static final int VPN_REQUEST_CODE = 65454;

    public PreferenceManager2 vpnSettings;
    public StateMachine stateMachine;

    /**
     * true start vpn on permission success otherwise not.
     */
    public boolean startVpnOnSuccess;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug("HiddenVpnPrepareActivity", "HiddenVpnPrepareActivity created");

        setContentView(R.layout.activity_hidden_vpn_prepare);

        stateMachine = ServiceLocator.getInstance().getStateMachine();
        vpnSettings = ServiceLocator.getInstance().getVpnSettings();
        // Defaults to false, so a caller that omits the extra only gets the consent outcome
        // reported, with no VPN start.
        startVpnOnSuccess = getIntent().getBooleanExtra("startVpnOnSuccess", false);


        Intent intent;
        try {
            // prepare returns null when this app already holds VPN consent, and otherwise an
            // Intent for the system consent screen.
            intent = VpnService.prepare(this);
        } catch (NullPointerException e) {
            Logger.error("HiddenVpnPrepareActivity", "Error : Cannot connect to VPN due to an internal Error : VpnService.prepare() caused NullPointerException", e);
            // Report the prepare as not granted and close the activity.
            stateMachine.updateState(InternalState.VpnStateInfo.of(InternalState.VpnStates.VPN_PREPARE_CANCELLED));
            finish();
            return;
        }

        if (intent != null) {
            try {
                // The answer comes back in onActivityResult, and the activity stays open until
                // then.
                startActivityForResult(intent, VPN_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Logger.error("HiddenVpnPrepareActivity", "This device does not support the VpnService API", e);
                // As above, report the prepare as not granted and close the activity.
                stateMachine.updateState(InternalState.VpnStateInfo.of(InternalState.VpnStates.VPN_PREPARE_CANCELLED));
                finish();
                return;
            }
        } else {
            //permission granted
            stateMachine.updateState(InternalState.VpnStateInfo.of(InternalState.VpnStates.VPN_PREPARE_SUCCESS));
            startVpnIfRequested();
            finish();
        }
    }

    /**
     * Runs only after a PREPARE_SUCCESS update. The first-install flag is cleared before starting,
     * so only the first start after install is tagged FIRST_INSTALL and later starts through here
     * are tagged UI.
     */
    public final void startVpnIfRequested() {
        if (startVpnOnSuccess) {
            if (vpnSettings.isFirstInstall()) {
                vpnSettings.clearFirstInstall();
                stateMachine.startVpn(InternalState.InitiationSources.FIRST_INSTALL);
            } else {
                stateMachine.startVpn(InternalState.InitiationSources.UI);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with another request code skip the state updates but still reach the finish call
        // below.
        if (requestCode == VPN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                stateMachine.updateState(InternalState.VpnStateInfo.of(InternalState.VpnStates.VPN_PREPARE_SUCCESS));
                startVpnIfRequested();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                stateMachine.updateState(InternalState.VpnStateInfo.of(InternalState.VpnStates.VPN_PREPARE_CANCELLED));
            }
        }

        finish();
    }

}
