/*
 * Dialog action that only dismisses the fragment, with no analytics event.
 */
package com.pritario.feature.licensing.prompt

import androidx.fragment.app.DialogFragment

object RestoreSkipForNowAction : (DialogFragment) -> Unit {
    override fun invoke(fragment: DialogFragment) {
        fragment.dismiss()
    }
}
