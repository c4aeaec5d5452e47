package app.core.feature.security

import android.content.Context
import androidx.core.util.Pair
import com.lanretro.feature.appadvisor.BehaviorUtils
import com.lanretro.starmobile.protobuf.`PartnerService$GreywareBehavior$Behavior`
import com.lanretro.starmobile.protobuf.`PartnerService$PerformanceRating$ScoreRating`
import com.pritario.feature.appsecurity.AppClassifier.ApplicationCategory.RiskCategory
import com.pritario.feature.appsecurity.AppResult

/**
 * The app advisor's cards on app security's main screen (their types as `AppCardsFragment` adds
 * them) and the risks that tint the risk cards.
 */
object AppCardConstants {
    /** The risk cards: privacy risk, unusual behaviour. */
    @JvmField
    val primaryCards: List<Int> = listOf(6, 2)

    /** Intrusive ads, battery and data usage. */
    @JvmField
    val secondaryCards: List<Int> = listOf(7, 3, 4)

    /** Trusted, newly installed and safe apps. */
    @JvmField
    val tertiaryCards: List<Int> = listOf(1, 5, 8)

    @JvmField
    val PRIVACY_RISK_HIGH = Pair(RiskCategory.PRIVACY_RISK, `PartnerService$PerformanceRating$ScoreRating`.HIGH)

    @JvmField
    val PRIVACY_RISK_MEDIUM = Pair(RiskCategory.PRIVACY_RISK, `PartnerService$PerformanceRating$ScoreRating`.MEDIUM)

    @JvmField
    val UNUSUAL_RISK_HIGH = Pair(RiskCategory.UNUSUAL_BEHAVIOUR_RISK, `PartnerService$PerformanceRating$ScoreRating`.HIGH)

    @JvmField
    val UNUSUAL_RISK_MEDIUM = Pair(RiskCategory.UNUSUAL_BEHAVIOUR_RISK, `PartnerService$PerformanceRating$ScoreRating`.MEDIUM)

    /** Sorts the behaviors in place, as the app advisor orders them. */
    @JvmStatic
    fun sortBehaviors(behaviors: MutableList<`PartnerService$GreywareBehavior$Behavior`>): MutableList<`PartnerService$GreywareBehavior$Behavior`> =
        BehaviorUtils.sortBehaviors(behaviors)

    /**
     * The behaviors a card's argument list names: a card is handed the behaviors themselves or
     * their numbers; what names no behavior is left out.
     */
    @JvmStatic
    fun toBehaviorList(items: List<*>): MutableList<`PartnerService$GreywareBehavior$Behavior`> =
        items.mapNotNull {
            when (it) {
                is `PartnerService$GreywareBehavior$Behavior` -> it
                is Number -> `PartnerService$GreywareBehavior$Behavior`.valueOf(it.toInt())
                else -> null
            }
        }.toMutableList()

    /** The ads card's behaviors, read from its argument list as [toBehaviorList] reads them. */
    @JvmStatic
    fun filterBehaviors(items: List<*>): MutableList<`PartnerService$GreywareBehavior$Behavior`> = toBehaviorList(items)

    /** The rating of the risk category numbered [category] (see [AppResult.getPerformanceRatings]), UNKNOWN when absent. */
    @JvmStatic
    fun getRating(ratings: List<`PartnerService$PerformanceRating$ScoreRating`>, category: Int): `PartnerService$PerformanceRating$ScoreRating` =
        ratings.getOrNull(category) ?: `PartnerService$PerformanceRating$ScoreRating`.UNKNOWN

    /** A behavior's rating when nothing lowers it, the app advisor's. */
    @JvmStatic
    fun getDefaultRating(behavior: `PartnerService$GreywareBehavior$Behavior`): `PartnerService$PerformanceRating$ScoreRating` =
        BehaviorUtils.getBehaviorRating(behavior)

    @JvmStatic
    fun getBehaviorTitle(context: Context, behavior: `PartnerService$GreywareBehavior$Behavior`): String =
        BehaviorUtils.getBehaviorTitle(context, behavior)

    @JvmStatic
    fun getBehaviorDescription(context: Context, behavior: `PartnerService$GreywareBehavior$Behavior`): String =
        BehaviorUtils.getBehaviorDescription(context, behavior)
}
