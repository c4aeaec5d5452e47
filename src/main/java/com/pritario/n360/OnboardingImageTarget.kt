/*
 * Bridges a Picasso image load to a suspended coroutine. Success and failure both resume the
 * continuation with Unit, so the splash waits for the load either way without seeing its outcome.
 */
package com.pritario.n360

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.lanretro.symlog.Logger
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the splash once the onboarding image has been downloaded, or has failed to download.
 */
class OnboardingImageTarget(
    private val imageUrl: String,
    private val continuation: Continuation<Unit>
) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        Logger.log(TAG, "Onboarding image loaded from $from: $imageUrl")
        // Resuming the same continuation twice throws, so each load must end in only one of these
        // callbacks.
        continuation.resume(Unit)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        Logger.log(TAG, "Onboarding image failed: $imageUrl")
        continuation.resume(Unit)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }

    companion object {
        private const val TAG = "OnboardingImageTarget"
    }
}
