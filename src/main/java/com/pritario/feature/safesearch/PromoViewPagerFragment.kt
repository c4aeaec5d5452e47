/*
 * Shows a swipeable series of Safe Search promo pages in a ViewPager2, with a row of pagination
 * dots below it. refreshPages rebuilds the shared pages list, and the inner adapter reads that
 * list for its item count and its fragments, so the list must be filled before the adapter is
 * attached. The page change callback and onResume call highlightPage to set the dot alphas.
 * onPause remembers the visible page fragment. onResume then rebuilds the list, moves back to that
 * fragment's new index and shows or hides the last dot to match the page count.
 */
package com.pritario.feature.safesearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics
import com.lanretro.symlog.Logger
import java.util.Locale

/**
 * Handles the Safe Search promo screens.
 */
class PromoViewPagerFragment : Fragment() {

    /**
     * Number of dots built in onCreateView; onResume sets it to the page count when they differ,
     * and onDestroyView resets it to 3.
     */
    private var dotCount = 3
    private lateinit var mViewPager: ViewPager2
    private lateinit var mShortcutPromoFragment: ShortcutPromoFragment
    private lateinit var mSearchbarPromoFragment: SearchbarPromoFragment
    private lateinit var mSetupBrowserPromoFragment: SetupBrowserPromoFragment
    private lateinit var mViewPagerAdapter: RecyclerView.Adapter<*>
    /**
     * Page that was visible at the last onPause; it stays null until the first pause, and onResume
     * skips restoring a position while it is null.
     */
    private var currentFragment: PromoBaseFragment? = null
    private val paginationDots: MutableList<ImageView> = mutableListOf()
    private lateinit var mPaginationDotLayout: LinearLayout
    private lateinit var mParams: LinearLayout.LayoutParams
    private val safeSearchUtils = SafeSearchUtils()
    /**
     * Shared with PromoPagerAdapter; refreshPages empties and refills this same list instance
     * instead of replacing it, so the adapter keeps reading the current pages.
     */
    private var pages: MutableList<PromoBaseFragment>? = null

    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    /**
     * Read from this fragment's arguments and copied into each page's arguments by the adapter.
     */
    private var shouldNavigate = true

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Rebuilds the list of promo pages and returns it.
     */
    fun refreshPages(): List<PromoBaseFragment> {
        // Reusing the existing list keeps the adapter's view of it current; a null or empty list
        // is replaced with a new one.
        if (!pages.isNullOrEmpty()) {
            pages!!.clear()
        } else {
            pages = mutableListOf()
        }
        // The browser setup page is added first, and only when the browser support check passes.
        if (safeSearchUtils.isBrowserSupported(requireContext())) {
            pages!!.add(mSetupBrowserPromoFragment)
        }
        pages!!.apply {
            add(mShortcutPromoFragment)
            add(mSearchbarPromoFragment)
        }
        // In right-to-left locales the order flips, e.g. [setup, shortcut, searchbar] becomes
        // [searchbar, shortcut, setup], so the first promo ends up at the right end.
        if (isRtlLocale()) {
            pages!!.reverse()
        }
        return pages!!
    }

    /**
     * The dot at position gets the selected alpha and every other dot gets the unselected one, so
     * a position of -1 dims all of them.
     */
    fun highlightPage(position: Int) {
        val iterator = pages!!.size
        for (curpage in 0 until iterator) {
            val circleDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.promo_page_selected)!!
                            .apply {
                                alpha = resources.getInteger(
                                        if (curpage == position) R.integer.safe_search_pagination_selected_alpha
                                        else R.integer.safe_search_pagination_unselected_alpha)
                            }
            paginationDots[curpage].setImageDrawable(circleDrawable)
        }
    }

    /**
     * Decides the direction from the first character of the default locale's display name, and
     * counts both the plain and the Arabic right-to-left classes.
     */
    fun isRtlLocale(): Boolean {
        val locale = Locale.getDefault()
        val directionality = Character.getDirectionality(locale.displayName[0])
        return directionality.toInt() == Character.DIRECTIONALITY_RIGHT_TO_LEFT.toInt() ||
                directionality.toInt() == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC.toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter below drops the empty hashtags entry, so only screen_name and screen_class
        // are sent.
        val screenViewParams = mapOf(
                "screen_name" to "internetsecurity:safesearch:promo:launched",
                "screen_class" to "PromoViewPagerFragment",
                "hashtags" to "") + emptyMap<String, String>()
        // only parameters with a value are reported
        Analytics.instance.trackEvent("screen_view", screenViewParams.filterValues { it.isNotEmpty() })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.safesearch_promo_fragment, container, false)
        mViewPager = view.findViewById(R.id.promo_view_pager)
        mShortcutPromoFragment = ShortcutPromoFragment()
        mSearchbarPromoFragment = SearchbarPromoFragment()
        mSetupBrowserPromoFragment = SetupBrowserPromoFragment()
        // Uses the child fragment manager, so the promo pages are held inside this fragment.
        mViewPagerAdapter = PromoPagerAdapter(childFragmentManager, lifecycle)
        mPaginationDotLayout = view.findViewById(R.id.dots)
        mParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // shouldNavigate stays true unless the arguments carry the key.
        arguments?.let {
            if (it.containsKey("shouldNavigate")) {
                shouldNavigate = it.getBoolean("shouldNavigate")
            }
        }
        // The pages must be built before the adapter is set, because the adapter reads the list
        // for its item count.
        if (refreshPages().isNotEmpty()) {
            mViewPager.adapter = mViewPagerAdapter
        }
        // Three dots are created whatever the page count is; onResume hides the last one when
        // there are fewer pages.
        for (i in 0 until dotCount) {
            val newDotView = ImageView(context)
            newDotView.setImageResource(R.drawable.promo_page_selected)
            mPaginationDotLayout.addView(newDotView, mParams)
            paginationDots.add(newDotView)
        }
        onPageChangeCallback = PageChangeListener(this)
        mViewPager.registerOnPageChangeCallback(onPageChangeCallback)
        highlightPage(DEFAULT_POSITION)
        // The reversed list puts the first promo last, so the pager is moved to the end.
        if (isRtlLocale()) { // turn to last page in rtl locales
            mViewPager.currentItem = pages!!.size
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onPause() {
        super.onPause()
        // Stores the fragment rather than the index, because refreshPages can add or drop the
        // setup page and shift the indices.
        currentFragment = pages!![mViewPager.currentItem]
    }

    override fun onResume() {
        super.onResume()
        if (currentFragment != null) {
            if (refreshPages().isNotEmpty()) {
                mViewPager.adapter = mViewPagerAdapter
            }
            // The pager moves on to the shortcut page and a toast is shown only when all of these
            // hold: the user left from the browser setup page, the try-safe-search preference is
            // on, this app's own package is a supported browser, and safe search is not set yet.
            if (currentFragment is SetupBrowserPromoFragment) {
                val safeSearch = SafeSearchProvider.getSafeSearch(requireContext())
                if (safeSearch?.safeSearchPreferences?.isTrySafeSearchEnabled == true) {
                val defaultBrowser = requireContext().applicationContext.packageName
                    if (SafeSearchProvider.isPackageSupported(requireContext(), defaultBrowser)) {
                        val safesearchUtils = SafeSearchUtils()
                        if (!safesearchUtils.isSafeSearchSet(requireContext())) {
                        currentFragment = mShortcutPromoFragment
                            Toast.makeText(requireContext(),R.string.toast_safe_search_browser_enabled,
                                    Toast.LENGTH_LONG)
                                    .show()
                    }
                    }
                }
            }
            Logger.debug("PromoViewPagerFragment", "Index of Updated Fragment : ${
                pages!!.indexOf(currentFragment!!)}")
            // Uses the stored fragment's index in the rebuilt list, which can differ from its
            // index at pause time.
            mViewPager.currentItem = pages!!.indexOf(currentFragment!!)
        }
        Logger.debug("PromoViewPagerFragment", "Updating pagination dots")
        val count = pages!!.size
        // Example: with 2 pages and dotCount 3, the last dot is hidden and dotCount becomes 2; if
        // the setup page comes back, a count of 3 is above 2 and the dot is shown again.
        if (count > dotCount) {
            //show the last pagination dot
            paginationDots.last().visibility = View.VISIBLE
            dotCount = count
        } else if (count < dotCount) {
            //hide the last pagination dot
            paginationDots.last().visibility = View.GONE
            dotCount = count
        }
        // On the first resume currentFragment is null, so indexOf returns -1 and no dot is
        // highlighted.
        highlightPage(this.pages!!.indexOf(currentFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the dots and the count lets the next onCreateView build a fresh set of three
        // dots for the new view.
        paginationDots.clear()
        dotCount = 3
    }

    /**
     * Returns the fragments held in the pages list instead of creating new ones; both the manager
     * and the lifecycle must be non-null.
     */
    inner class PromoPagerAdapter(fm: FragmentManager?, lifeCycle: Lifecycle?) : FragmentStateAdapter(fm!!, lifeCycle!!) {
        override fun getItemCount() = pages!!.size

        /**
         * Each page gets shouldNavigate through a new arguments bundle before it is handed to the
         * pager.
         */
        override fun createFragment(position: Int) =
                pages!![position].apply {
                    val args = Bundle()
                    args.putBoolean("shouldNavigate", shouldNavigate)
                    arguments = args
                }
    }
}
