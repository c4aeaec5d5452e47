/*
 * Describes one purchasable product as Gson-mapped, Parcelable data, with its merchandising
 * details nested in MerchandizingConfig. The first two fields also accept alternate JSON names
 * with an m prefix, so either spelling fills them. The price-related fields are vars and can be
 * changed after construction, unlike the rest. offerType is derived from freeTrialPeriod on each
 * read, and toBillingType maps a catalog purchase type to a shorter type code.
 */
package com.pritario.licenseprovider.paywall.catalog.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
public data class Product(
    /**
     * @hide
     */
    @SerializedName(value = "activateInsteadPurchase", alternate = ["mActivateInsteadPurchase"])
    public val activateInsteadPurchase: Boolean,

    /**
     * @hide
     */
    @SerializedName(value = "isCurrentProduct", alternate = ["mCurrentProduct"])
    public val isCurrentProduct: Boolean,

    /**
     * @hide
     */
    @SerializedName(value = "supportedPlatforms")
    public val supportedPlatforms: List<String>,

    /**
     * @hide
     */
    @SerializedName(value = "productId")
    public val productId: String,

    /**
     * @hide
     */
    @SerializedName(value = "productName")
    public val productName: String,

    /**
     * @hide
     */
    @SerializedName(value = "purchaseType")
    public val purchaseType: String,

    /**
     * @hide
     */
    @SerializedName(value = "seatLimit")
    public val seatLimit: Int,

    /**
     * @hide
     */
    @SerializedName(value = "price")
    public var price: String,

    /**
     * @hide
     */
    @SerializedName(value = "freeTrialPeriod")
    public var freeTrialPeriod: String,

    /**
     * @hide
     */
    @SerializedName(value = "currencyCode")
    public var currencyCode: String,

    /**
     * @hide
     */
    @SerializedName(value = "subscriptionPeriod")
    public var subscriptionPeriod: String,

    /**
     * @hide
     */
    @SerializedName(value = "introductoryPrice")
    public var introductoryPrice: String,

    /**
     * @hide
     */
    @SerializedName(value = "introductoryPriceCycles")
    public var introductoryPriceCycles: String,

    /**
     * @hide
     */
    @SerializedName(value = "introductoryPricePeriod")
    public var introductoryPricePeriod: String,

    /**
     * @hide
     */
    @SerializedName(value = "merchandizingConfig")
    public val merchandizingConfig: MerchandizingConfig,

    /**
     * @hide
     */
    @SerializedName(value = "supportedAction")
    public val supportedAction: String

) : Parcelable {

  /**
   * @hide
   */
  @Parcelize
  public data class MerchandizingConfig(
      /**
       * @hide
       */
      @SerializedName(value = "bestValue")
      public val bestValue: Boolean,

      /**
       * @hide
       */
      @SerializedName(value = "includedFeatures")
      public val includedFeatures: List<String>?,

      /**
       * @hide
       */
      @SerializedName(value = "excludedFeatures")
      public val excludedFeatures: List<String>?
  ) : Parcelable

  /**
   * Written from the fresh install paywall: the kind of offer, which picks its price
   * phrase; an offer with a free trial is a trial offer.
   */
  public val offerType: String
    get() = if (freeTrialPeriod.isNotEmpty()) OFFER_TRIAL else OFFER_PAID

  // offerType returns one of these two values: an empty freeTrialPeriod gives OFFER_PAID, and any
  // non-empty text gives OFFER_TRIAL.
  companion object {
    public const val OFFER_TRIAL: String = "trial"
    public const val OFFER_PAID: String = "paid"

    /**
     * @hide
     * @param purchaseType
     * To know the classification of the product
     */
    public fun toBillingType(purchaseType: String): String {
      // Only the exact uppercase strings match: "CONSUMABLE" gives "inapp" and "SUBSCRIPTION"
      // gives "subs". Anything else, including lowercase forms, gives an empty string.
      return when (purchaseType) {
        "CONSUMABLE" -> "inapp"
        "SUBSCRIPTION" -> "subs"
        else -> ""
      }
    }
  }

}
