/*
 * Shows the installed supported browsers as a list of cards whose look reflects whether web
 * protection is on. onViewCreated hands browserItems to a BrowserItemAdapter and subscribes
 * BrowserListObserver and SetupObserver, each given this fragment, to the feature's LiveData for
 * the life of the view. refreshBrowserItems rebuilds browserItems in place from browserPackages
 * and the two flags, then tells the adapter to redraw. onResume calls it only when the enabled
 * state has changed since the last check.
 */
package com.pritario.feature.internetsecurity.webprotection

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pritario.feature.internetsecurity.InternetSecurityFeature
import com.pritario.widgets.CardType
import com.reliancejio.mobilesecurity.R
import com.pritario.feature.internetsecurity.FeatureAvailabilityChecker
import com.pritario.feature.internetsecurity.FeatureHelper
import app.platform.feature.security.web.BrowserItem
import app.platform.feature.security.web.BrowserItemAdapter
import app.platform.feature.security.web.BrowserLabelComparator
import app.platform.feature.security.web.BrowserListObserver
import app.platform.feature.security.web.SetupObserver
import com.lanretro.symlog.Logger

@SuppressLint("NewApi")
class BrowserItemsFragment : Fragment() {

    /**
     * Shared by reference with the adapter set in onViewCreated, so it must be cleared and
     * refilled rather than replaced.
     */
    val browserItems = ArrayList<BrowserItem>()
    /**
     * Package names to list; being a set, each browser appears once however often its name is
     * added.
     */
    val browserPackages = mutableSetOf<String>()
    /**
     * Last enabled state seen by onResume; because it starts false, a first resume with protection
     * off does not trigger a refresh.
     */
    var isWebProtectionEnabled = false
    var isProtectionActive = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_browser_item_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The local shadows the field so the new value can be compared with the old one below;
        // both availability and the user's own switch must be true.
        val isWebProtectionEnabled = FeatureAvailabilityChecker().isAvailable(requireContext())
            && FeatureHelper.getFeature(requireContext())?.webProtection?.isUserEnabled()!!

        if (isWebProtectionEnabled != this.isWebProtectionEnabled) {
            this.isWebProtectionEnabled = isWebProtectionEnabled
            refreshBrowserItems()
        }
    }

    fun refreshBrowserItems() {
        // Cards are active only when both flags hold: for example, protection active but switched
        // off by the user still gives DISABLED.
        var cardType = CardType.DISABLED
        if (isProtectionActive && isWebProtectionEnabled) {
            cardType = CardType.SUBTITLE_ICON
        }
        Logger.log(TAG, "Updating with type $cardType for browsers $browserPackages")
        // requireContext means this must only run while the fragment is attached.
        val pm = requireContext().packageManager
        browserItems.clear()
        browserPackages.forEach {
            val applicationInfo = pm.getApplicationInfo(it, PackageManager.GET_META_DATA)
            val title =
                pm.getApplicationLabel(applicationInfo).toString()
            val icon = pm.getApplicationIcon(it)
            browserItems.add(BrowserItem(title, icon, cardType))

            Logger.log(TAG, "Adding browser $title")
        }
        // Order comes from BrowserLabelComparator, not from the set's iteration order; the adapter
        // is then found only if the view exists and is a RecyclerView, and before that the filled
        // list is simply picked up when the adapter is created.
        browserItems.sortWith(BrowserLabelComparator)
        (view as? RecyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feature = FeatureHelper.getFeature(requireContext())
        if (view is RecyclerView) {
            view.adapter = BrowserItemAdapter(browserItems)
            view.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Padding goes on the outer edge of the first and last cards only;
                    // getChildAdapterPosition gives NO_POSITION (-1) for a view without a bound
                    // position, which matches neither branch.
                    val pos = parent.getChildAdapterPosition(view)
                    // With three items in a left-to-right layout, position 0 gets left padding, 2
                    // gets right padding and 1 none; with a single item only this first branch
                    // runs.
                    if (pos == 0) {
                        // In right-to-left layouts the start edge is the right one, so the sides
                        // swap.
                        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            outRect.right = resources.getDimensionPixelOffset(R.dimen.browser_list_padding)
                        } else {
                            outRect.left = resources.getDimensionPixelOffset(R.dimen.browser_list_padding)
                        }
                    } else if (pos == parent.adapter!!.itemCount - 1) {
                        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            outRect.left = resources.getDimensionPixelOffset(R.dimen.browser_list_padding)
                        } else {
                            outRect.right = resources.getDimensionPixelOffset(R.dimen.browser_list_padding)
                        }
                    }
                }
            })

            // Observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and added again with the next view; if the feature is null, none are
            // registered.
            feature?.webProtection?.browserComponentManager?.installedSupportedBrowsersLiveData?.observe(
                viewLifecycleOwner, BrowserListObserver(this))
            feature?.setup?.observe(viewLifecycleOwner, SetupObserver(this))
        }
    }

    companion object {
        private const val TAG = "BrowserItemsFragment"
    }
}
