package com.pritario.feature.licensing.sidepanel

import androidx.fragment.app.Fragment

/**
 * Does nothing for any fragment. It can be used wherever a Fragment.() -> Unit action such as
 * openNgp is needed.
 */
object ProfileNoOp : (Fragment) -> Unit {
    override fun invoke(it: Fragment) {}
}
