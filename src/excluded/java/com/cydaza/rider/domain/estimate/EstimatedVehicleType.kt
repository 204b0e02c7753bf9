/*
 * Holds one vehicle option returned by a ride estimate, with its ETA, availability, pricing and
 * display data, and derives the price and surge-tip figures shown for it. The derived price values
 * read the priceBreakDownList first and fall back to flat price fields when it has no matching
 * entry. estimationTimeStampInSeconds is filled in at construction unless a value is passed.
 */
package com.cydaza.rider.domain.estimate

import compliance.ComplianceInfo
import ci.Regrouping
import com.cydaza.rider.domain.pricing.Breakdown
import com.cydaza.rider.domain.refinements.PopupDisplay
import com.cydaza.rider.domain.utils.DontObfuscate
import java.util.Date
import app.state.ServiceType
import tm.TimeConversions

/**
 * As a data class, equality and copy() cover only the constructor fields; copy() keeps the
 * existing estimationTimeStampInSeconds instead of re-reading the clock, and the lazy properties
 * below are not part of equals.
 */
@DontObfuscate
data class EstimatedVehicleType(val id: String,
                                val name: String,
                                val description: String,
                                val icon: String?,
                                val icons: EstimatedVehicleIcons?,
                                val etaFormatted: String?,
                                val maxEta: Long?,
                                val duration: Long?,
                                val availability: Boolean?,
                                val unavailabilityReason: String?,
                                val hasSurge: Boolean,
                                val priceFormatted: String?,
                                val priceBreakDownList: List<Breakdown>?,
                                val popupDisplay: PopupDisplay?,
                                val surgeTracking: EstimatedVehicleTypeSurgeTracking?,
                                val priceTotalForTracking: Int?,
                                val currency: String?,
                                val currencySymbol: String?,
                                val disclaimer: String?,
                                val disclaimerInfo: EstimatedDisclaimerInfo?,
                                val lowAvailability: Boolean,
                                val totalPriceWithDiscountFormatted: String?,
                                val totalSuperscriptedPart: String?,
                                val totalPriceWithDiscount: Int?,
                                val ttlInSeconds: Int?,
                                val keepPriceRadio: Int?,
                                val receivedAt: Date,
                                val groupId: String,
                                val freeTimeToCancelInSeconds: Int?,
                                val serviceType: ServiceType,
                                val productType: String,
                                val selectedEtaText: String?,
                                val unselectedEtaText: String?,
                                val paymentConfig: EstimatedVehiclePaymentConfig?,
                                val complianceInfo: ComplianceInfo?,
                                // Defaults to the current time converted to seconds
                                val estimationTimeStampInSeconds: Long = TimeConversions.toSeconds(Date().time),
                                val noisyPrice: Boolean?,
                                val carbonNeutralText: String?,
                                val allowAuction: Boolean,
                                val distanceFormatted: String,
                                val regrouping: Regrouping?,
                                val slug: String?,
                                val credit: Boolean) {

    // Only the serviceType field decides this; name or productType play no part.
    fun isFromStandard() = this.serviceType == ServiceType.Standard

    fun isFromDelivery() = this.serviceType == ServiceType.Delivery

    // Computed once on first read and cached for this instance.
    val hasSurgeTip by lazy {
        // A null list or a list with no SurgeTip entry gives false.
        priceBreakDownList?.firstOrNull { it.kind is SupplementType.SurgeTip } != null
    }

    // Fallback chain: a Total breakdown entry with amount 1250 gives 1250 even if
    // totalPriceWithDiscount is 1000; with no breakdown list the discounted total is used, and
    // null comes back only when all three are null.
    val finalPrice: Int?
        get() = this.totalPriceInCents ?: this.totalPriceWithDiscount ?: this.priceTotalForTracking

    // Takes the total of the first SurgeTip entry, so it is null when hasSurgeTip is false.
    val surgeTipCost by lazy {
        priceBreakDownList?.firstOrNull { it.kind is SupplementType.SurgeTip }?.total
    }

    // Unlike finalPrice, this skips the breakdown list, so the two can describe different sources.
    val finalPriceFormatted: String?
        get() = this.totalPriceWithDiscountFormatted ?: this.priceFormatted

    // Recomputed on every read, and it reads amount rather than total from the first Total entry.
    val totalPriceInCents: Int? get() = priceBreakDownList?.firstOrNull { it.kind is SupplementType.Total }?.amount

    // Any non-null popupDisplay marks the product as special.
    fun isSpecialProduct() = popupDisplay !=null
}
