package shared.android.ui.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Written from its caller: a feature's fragment from its entry point's class name. */
fun FragmentManager.createFeatureFragment(fragmentName: String): Fragment =
    fragmentFactory.instantiate(Fragment::class.java.classLoader!!, fragmentName)
