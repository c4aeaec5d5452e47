package shared.util.ktx.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A new instance of the fragment class named [className], made by this manager's fragment factory.
 */
fun FragmentManager.createFragment(className: String): Fragment =
    fragmentFactory.instantiate(Fragment::class.java.classLoader!!, className)
