/*
 * Click handler for a risk row's fix button that picks an action class by the risk's type code and
 * runs it with the clicked view's context.
 */
package com.lanretro.feature.systemadvisor;

import android.view.View;

final class RiskFixClickListener implements View.OnClickListener {
    final RiskViewHolder holder;
    final Risk risk;

    RiskFixClickListener(RiskViewHolder holder, Risk risk) {
        this.holder = holder;
        this.risk = risk;
    }

    @Override
    public final void onClick(final View view) {
        final ActionExecutorImpl actionExecutorImpl;
        // Types 3 and 4 share the device security action, and only the file action receives the
        // risk itself. Any unlisted type falls back to DefaultRiskAction, so the action is
        // assigned for every type code.
        switch (risk.getType()) {
            case 0:
                actionExecutorImpl = new SslCertificateRiskAction();
                break;
            case 1:
                actionExecutorImpl = new FileRiskAction(risk);
                break;
            case 2:
                actionExecutorImpl = new FirewallRiskAction();
                break;
            case 3:
            case 4:
                actionExecutorImpl = new DeviceSecurityRiskAction();
                break;
            case 5:
                actionExecutorImpl = new BootloaderRiskAction();
                break;
            case 6:
                actionExecutorImpl = new WpsRiskAction();
                break;
            default:
                actionExecutorImpl = new DefaultRiskAction();
                break;
        }
        actionExecutorImpl.execute(view.getContext());
    }
}
