// Stand-in for the unserved library com.google.android.play:core (in-app review), with only the members this app calls.
package com.google.android.play.core.review;

/** Opaque handle for one review flow, obtained from ReviewManager.requestReviewFlow. */
public abstract class ReviewInfo {
}
