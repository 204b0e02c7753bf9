/*
 * Holds one estimated product from a quote: its price, ETA, payment, compliance and display
 * fields. getFinalPrice reduces the nullable price data to a single amount by falling back through
 * three sources. isAuctionProduct is derived from whether an auction config is present.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.auction.AuctionConfig
import com.cydaza.rider.domain.refinements.PopupDisplay
import com.cydaza.rider.domain.utils.DontObfuscate
import compliance.ComplianceInfo
import service.ServiceType

@DontObfuscate
data class EstimatedProduct(
    val auctionConfig: AuctionConfig?,
    val carbonNeutralText: String?,
    val credit: Boolean,
    val complianceInfo: ComplianceInfo?,
    val description: String,
    val priceDisclaimer: String?,
    val disclaimerInfo: EstimatedDisclaimerInfo?,
    val distanceFormatted: String?,
    val etaInSeconds: Long,
    val etaForTracking: String,
    val freeTimeToCancelInSeconds: Int?,
    val groupId: String?,
    val hasSurge: Boolean,
    val icon: EstimatedVehicleIcons?,
    val id: String,
    val keepPriceRadio: Int?,
    val name: String,
    val noisyPrice: Boolean,
    val noisyOptimus: Boolean,
    val paymentConfig: EstimatedVehiclePaymentConfig?,
    val popupDisplay: PopupDisplay?,
    val price: EstimatedProductPrice?,
    val receivedAtLocalTime: Long,
    val serviceType: ServiceType,
    val subtitle: EstimatedProductSubtitle,
    val slug: String?,
    val tag: Tag?,
    val ttlInSeconds: Int?,
    val infoForTracking: EstimatedVehicleTypeSurgeTracking?,
    val onboardingKey: String?,
    val reserveMinTimeFromRequest: Long?
) {

    /**
     * Scans the breakdowns in order and takes the amount of the first one whose kind is
     * SupplementType.Total. It yields null when price or breakdowns is null or no Total entry
     * exists, which lets getFinalPrice fall back.
     */
    private fun getTotalPriceFromBreakdowns(): Int? {
        return this.price?.breakdowns?.let { breakDowns ->
            breakDowns.firstOrNull { it.kind is SupplementType.Total }?.amount
        }
    }

    // Prefers the breakdown total, then the discounted raw price, then the tracking total.
    fun getFinalPrice(): Int? {
        // Each step falls through only on null, not on zero, so a breakdown total of 0 is returned
        // even when rawPriceWithDiscount is 1200.
        return getTotalPriceFromBreakdowns()
            ?: this.price?.rawPriceWithDiscount
            ?: this.price?.totalForTracking
    }

    /**
     * This is true for any non-null auctionConfig, whatever that config contains.
     */
    @Suppress("unused")
    val isAuctionProduct: Boolean
        get() = this.auctionConfig != null
}
