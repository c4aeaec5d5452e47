package app.shared.util.ext

import com.pritario.appsdk.App
import com.pritario.feature.morenorton.MoreNortonFeature

/** The app's more-products feature, if its manifest registers one (SidePanelFragment). */
fun App.getMoreNortonFeature(): MoreNortonFeature? =
    features.firstOrNull { it is MoreNortonFeature } as MoreNortonFeature?
