/*
 * Scrolls the given ScrollView all the way down when run. EulaAgreementFragment posts it to the
 * view's queue, so it runs after the content has been laid out.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {
    final EulaAgreementFragment fragment;
    final ScrollView scrollView;

    ScrollToBottomRunnable(EulaAgreementFragment fragment, ScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
