/*
 * Shows a swipeable carousel of purchase options, one ProductDetailsFragment page per Product
 * passed in the fragment arguments. onViewCreated reads the product list and hash-tag string from
 * the arguments. It then sets up the ViewPager2 with a page transformer and a page-change listener
 * and links the pager to a TabLayout. The listener is registered in onViewCreated and unregistered
 * in onDestroyView, so onDestroyView relies on viewPager having been assigned first.
 */
package com.pritario.licenseprovider.paywall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.core.license.paywall.pager.PurchaseOptionsPageTransformer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.reliancejio.mobilesecurity.R

class PurchaseOptionsFragment : Fragment() {

    private lateinit var viewPager: ViewPager2

    class PurchaseOptionsPlaceholder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.license_purchase_options_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageMarginPx = resources.getDimensionPixelOffset(R.dimen.license_choose_plan_page_margin)
        val offsetPx = resources.getDimensionPixelOffset(R.dimen.license_choose_plan_page_offset)

        viewPager = view.findViewById(R.id.choose_plan_viewPager)
        viewPager.apply {
            // Padding and children are not clipped, so neighbouring pages that the transformer
            // shifts by the offset and margin can be drawn at the sides.
            clipToPadding = false
            clipChildren = false
            // Keeps up to three pages on each side of the current one attached.
            offscreenPageLimit = 3
            setPageTransformer(PurchaseOptionsPageTransformer(this@PurchaseOptionsFragment, offsetPx, pageMarginPx))
            registerOnPageChangeCallback(pageChangeListener)
        }

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        // Both keys come from the caller. requireArguments throws if there is no bundle, and the
        // cast throws if the product list is missing.
        val productList: ArrayList<Product> = requireArguments()
            .getParcelableArrayList<Product>("arg_product_list") as ArrayList<Product>
        val hashTags: String? = requireArguments().getString("arg_hash_tags")
        viewPager.adapter = PurchaseOptionsPagerAdapter(this, productList, hashTags)
        TabLayoutMediator(tabLayout, viewPager, EmptyTabConfigurator).attach()
        // Moves the tab indicator to the pager's current item with zero offset and updates the
        // selected tab's text.
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true)
    }

    /**
     * Kept in a field so onDestroyView unregisters the same instance that onViewCreated
     * registered. Its swipe count therefore lasts as long as the fragment, not its view.
     */
    private val pageChangeListener: PurchaseOptionsPageListener = PurchaseOptionsPageListener()

    /**
     * Creates one page per product and passes hashTags unchanged to every page.
     */
    class PurchaseOptionsPagerAdapter(fragment: Fragment, private val products: ArrayList<Product>, private val hashTags: String?) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

        override fun getItemCount(): Int = products.size

        override fun createFragment(position: Int): Fragment {
            val product = products[position]
            // Features of every product, without duplicates
            val allIncludedFeatureList = arrayListOf<String>().apply {
                // A null feature list adds nothing. Example: lists [a, b] and [b, c] give [a, b,
                // c], keeping first-seen order. Every page gets this same union, which is
                // recomputed for each page created.
                for (p in products) this.addAll(p.merchandizingConfig.includedFeatures ?: listOf())
            }.distinctBy { it } as ArrayList<String>
            return ProductDetailsFragment.newInstance(product, allIncludedFeatureList, hashTags)
        }
    }
}
