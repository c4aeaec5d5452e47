package com.pritario.n360

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import com.google.android.material.appbar.AppBarLayout
import com.pritario.appsdk.EntryPoint
import com.pritario.appsdk.Feature

/**
 * A dialog entry point and the graph destination that shows it.
 */
class DialogEntryPoint(val entryPoint: EntryPoint, val destination: NavDestination)

/**
 * Inflates the nav graph of [feature] and adds it to this graph; null when the feature has none.
 */
fun NavGraph.inflateFeatureGraph(navInflater: NavInflater, feature: Feature): NavGraph? {
    return feature.onCreateNavGraph(navInflater)?.also { addDestination(it) }
}

/**
 * Finds, in this graph or its nested graphs, the dialog destination showing the fragment of
 * [entryPoint]; null when there is none.
 */
fun NavGraph.findDialogEntryPoint(entryPoint: EntryPoint): DialogEntryPoint? {
    for (destination in this) {
        if (destination is DialogFragmentNavigator.Destination &&
            destination.className == entryPoint.fragmentName
        ) {
            return DialogEntryPoint(entryPoint, destination)
        }
        if (destination is NavGraph) {
            destination.findDialogEntryPoint(entryPoint)?.let { return it }
        }
    }
    return null
}

/**
 * The app bar and the content view of a coordinator layout with exactly these two children; null
 * otherwise.
 */
fun CoordinatorLayout.findAppBarPair(): Pair<AppBarLayout, View>? {
    if (childCount != 2) return null
    val first = getChildAt(0)
    val second = getChildAt(1)
    return when {
        first is AppBarLayout -> Pair(first, second)
        second is AppBarLayout -> Pair(second, first)
        else -> null
    }
}

/**
 * Instantiates the fragment of the given class name through this manager's fragment factory.
 */
fun FragmentManager.instantiateFragment(className: String): Fragment {
    return fragmentFactory.instantiate(Fragment::class.java.classLoader!!, className)
}
