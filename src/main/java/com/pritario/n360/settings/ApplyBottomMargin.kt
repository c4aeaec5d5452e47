package com.pritario.n360.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Gives the view of [fragment]'s child fragment of class [fragmentClassName] the bottom margin
 * [bottomMargin] once it is created, so the last settings entry keeps its space below.
 */
internal fun applyBottomMargin(fragment: Fragment, fragmentClassName: String, bottomMargin: Int) {
    fragment.childFragmentManager.registerFragmentLifecycleCallbacks(
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f.javaClass.name == fragmentClassName) {
                    (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
                }
            }
        },
        false
    )
}
