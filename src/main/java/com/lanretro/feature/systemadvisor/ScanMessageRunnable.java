/*
 * Shows the scanning messages one at a time as the activity title, reposting itself on the handler
 * every 1500 ms. After the last message it clears the presenter's scanning flag and reevaluates
 * the risk state.
 */
package com.lanretro.feature.systemadvisor;

import android.os.Handler;

final class ScanMessageRunnable implements Runnable {

    final SystemAdvisorMainPresenter presenter;
    final String[] messages;
    final Handler handler;

    ScanMessageRunnable(SystemAdvisorMainPresenter presenter, String[] messages, Handler handler) {
        this.presenter = presenter;
        this.messages = messages;
        this.handler = handler;
    }

    @Override
    public void run() {
        // With an empty array, the first run goes straight to finishing.
        if (presenter.scanIndex != messages.length) {
            presenter.activity.setTitle(messages[presenter.scanIndex++]);

            handler.postDelayed(this, 1500);
        } else {
            presenter.scanning = false;
            presenter.updateRiskState();
        }
    }

}
