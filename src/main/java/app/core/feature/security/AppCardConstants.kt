package app.core.feature.security

import androidx.core.util.Pair
import com.lanretro.starmobile.protobuf.`PartnerService$PerformanceRating$ScoreRating`
import com.pritario.feature.appsecurity.AppClassifier.ApplicationCategory.RiskCategory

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
}
