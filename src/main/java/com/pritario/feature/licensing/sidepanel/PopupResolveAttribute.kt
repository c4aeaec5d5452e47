package com.pritario.feature.licensing.sidepanel

import android.util.TypedValue

/**
 * Resolves a theme attribute of the fragment's context into the given [TypedValue].
 */
class PopupResolveAttribute(
    val fragment: LicensingFragment
) : (Int, TypedValue) -> Unit {
    /**
     * Passing true resolves references, so outValue.resourceId points at the final resource rather
     * than an intermediate attribute.
     */
    override fun invoke(attrResId: Int, outValue: TypedValue) {
        fragment.requireContext().theme.resolveAttribute(
            attrResId, outValue, true
        )
    }
}
