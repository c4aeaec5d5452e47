// Stand-in for the unserved library com.google.android.play:core (in-app review), with only the members this app calls.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * The in-app review manager. No Play Store is here: asking for a review flow fails at once (the
 * caller falls back to the store's page), as on a device without the Play Store.
 */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Failed<>();
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new Failed<>();
            }
        };
    }

    private static final class Failed<ResultT> extends Task<ResultT> {
        private final Exception failure = new IllegalStateException("The Play Store is not available");

        @Override
        public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
            listener.onComplete(this);
            return this;
        }

        @Override
        public boolean i() {
            return false;
        }

        @Override
        public ResultT g() {
            throw new IllegalStateException(failure);
        }

        @Override
        public Exception f() {
            return failure;
        }
    }
}
