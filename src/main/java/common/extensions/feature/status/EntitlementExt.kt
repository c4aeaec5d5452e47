package common.extensions.feature.status

import com.pritario.appsdk.FeatureStatus.Entitlement

/** A feature is shown (its entry points offered) unless its entitlement hides it. */
fun Entitlement.isVisible(): Boolean = this != Entitlement.HIDDEN
