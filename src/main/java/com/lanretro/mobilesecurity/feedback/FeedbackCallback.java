/*
 * Declares no-argument callbacks for an accepted and a declined feedback prompt.
 */
package com.lanretro.mobilesecurity.feedback;

interface FeedbackCallback {
    void onFeedbackAccepted();

    void onFeedbackDeclined();
}
