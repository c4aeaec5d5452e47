package com.pritario.feature.safesearch

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pritario.widgets.PageSpec2
import com.reliancejio.mobilesecurity.R

/**
 * One safe search promo page: a header, a text, an image and a primary button.
 */
abstract class PromoBaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_setup_promo, container, false)

    private fun page(): PageSpec2? = view?.findViewById(R.id.promoBaseWidget)

    fun setHeader(text: String) {
        page()?.setTitle(text)
    }

    fun setSubtitle(text: String) {
        page()?.setSubTitle(text)
    }

    fun setImage(image: Drawable) {
        page()?.setIcon(image)
    }

    fun setPrimaryButtonLabel(text: String) {
        page()?.setPrimaryButtonText(text)
    }

    override fun onDestroyView() {
        onPromoViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Called when the page's view goes away.
     */
    abstract fun onPromoViewDestroyed()
}
