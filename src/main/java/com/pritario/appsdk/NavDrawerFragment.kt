package com.pritario.appsdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.Observer
import com.reliancejio.mobilesecurity.R

/**
 * The navigation drawer. It shows, in priority order, the "NavDrawerMenu" entry points of the
 * enabled features together with the entry points passed in the "ExtraEntryPoints" argument.
 */
class NavDrawerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LinearLayout(inflater.context).apply {
        id = R.id.navigation_drawer_list
        orientation = LinearLayout.VERTICAL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extraEntryPoints: List<EntryPoint> =
            arguments?.getParcelableArrayList<EntryPoint>(EXTRA_ENTRY_POINTS) ?: emptyList()
        val app = requireContext().applicationContext as App
        app.entryPointsLiveData(PURPOSE).observe(viewLifecycleOwner, Observer { entryPoints ->
            val shown = (entryPoints + extraEntryPoints).sorted()
            val tags = shown.map { it.fragmentTag }
            // Committed now, so that the next value finds the entries this one added
            childFragmentManager.commitNow {
                // Entry points no longer listed are removed; the others are added once.
                childFragmentManager.fragments.filter { it.tag !in tags }.forEach { remove(it) }
                shown.forEach {
                    if (childFragmentManager.findFragmentByTag(it.fragmentTag) == null) {
                        add(
                            R.id.navigation_drawer_list,
                            childFragmentManager.fragmentFactory.instantiate(
                                requireContext().classLoader,
                                it.fragmentName
                            ),
                            it.fragmentTag
                        )
                    }
                }
            }
        })
    }

    companion object {
        private const val EXTRA_ENTRY_POINTS = "ExtraEntryPoints"
        private const val PURPOSE = "NavDrawerMenu"
    }
}
