package core.common.license.paywall.ui

import android.view.View
import com.pritario.appsdk.EntryPoint
import com.pritario.licenseprovider.paywall.catalog.domain.model.Product
import com.pritario.licenseprovider.paywall.ui.ProductDetailsFragment

/*
 * Written from their caller, the product details card.
 */

/** Orders a product's included features' entry points by their priority. */
class IncludedFeatureComparator : Comparator<EntryPoint> {
    override fun compare(a: EntryPoint, b: EntryPoint): Int = a.compareTo(b)
}

/** Orders the features a product lacks by their entry points' priority. */
class ExcludedFeatureComparator : Comparator<EntryPoint> {
    override fun compare(a: EntryPoint, b: EntryPoint): Int = a.compareTo(b)
}

/** Buys the card's product in the store (request 10002). */
internal class SubscribeClickListener(private val fragment: ProductDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val arguments = fragment.requireArguments()
        val product = arguments.getParcelable<Product>("bundle.extra.product") ?: return
        val hashTags = arguments.getString("bundle.extra.hash_tags") ?: ""
        fragment.startGooglePurchase(product, 10002, "#GPPurchase $hashTags")
    }
}
