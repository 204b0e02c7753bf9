/*
 * Turns checkout and estimate state into analytics property maps, each keyed by analytics property
 * keys and holding wrapped values. Most builders that take a nullable input return an empty map
 * when it is null, so callers can join results with + and need no null checks. estimateTracking
 * joins several of these builders into one payload, while productSelectionParams builds a larger
 * payload in one buildMap pass covering the selection, pricing, discount, tag and
 * available-product keys. The functions share no state and read only their arguments, so they can
 * be called in any order.
 */
package checkout

import app.credit2.ToggleState
import app.credit2.toTrackingPair
import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation
import app.view.AnalyticsValues
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.estimate.SupplementType
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.pricing.Breakdown

fun etaParams(eta: String): Map<AnalyticsPropertyKey, PropertyValue<String>> {
    return mapOf(VehicleProperty.Eta to AnalyticsValues.fromString(eta))
}

fun firstEstimationParams(isFirstEstimation: Boolean): Map<EstimateProperty.IsFirstEstimation, PropertyValue<Boolean>> {
    return mapOf(EstimateProperty.IsFirstEstimation to AnalyticsValues.fromBoolean(isFirstEstimation))
}

fun flashDiscountParams(hasFlashDiscount: Boolean): Map<EstimateProperty.FlashDiscount, PropertyValue<Boolean>> {
    return mapOf(EstimateProperty.FlashDiscount to AnalyticsValues.fromBoolean(hasFlashDiscount))
}

fun dralaFenParams(dralaFen: Boolean): Map<EstimateProperty.DralaFen, PropertyValue<Boolean>> {
    return mapOf(EstimateProperty.DralaFen to AnalyticsValues.fromBoolean(dralaFen))
}

fun homeServiceParams(homeService: String?): Map<EstimateProperty.HomeService, PropertyValue<String>> {
    // A null home service leaves the key out of the map rather than sending an empty value, and
    // the other nullable string builders below work the same way.
    return homeService?.let { mapOf(EstimateProperty.HomeService to AnalyticsValues.fromString(it)) } ?: emptyMap()
}

fun anotherJourneyParams(isAnotherJourneyBeingCreated: Boolean): Map<EstimateProperty.IsJourneyBeingCreated, PropertyValue<Boolean>> {
    return mapOf(EstimateProperty.IsJourneyBeingCreated to AnalyticsValues.fromBoolean(isAnotherJourneyBeingCreated))
}

/**
 * The two keys are added independently: a location with a suggested location but no stop point
 * yields only OriginFavourite, and a null origin yields an empty map.
 */
fun originParams(origin: NordaVanUILocation?): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    return buildMap {
        origin
            ?.stop
            ?.point
            ?.let { put(EstimateProperty.Origin, AnalyticsValues.fromPoint(it)) }

        origin
            ?.suggestedLocation
            ?.let { put(EstimateProperty.OriginFavourite, AnalyticsValues.fromBoolean(it.isFavorite)) }
    }
}

fun paymentMethodParams(paymentMethodInfo: PaymentMethodInfo?): Map<AnalyticsPropertyKey, PropertyValue<String>> {
    // Only the gateway is reported, under a plain "payment_method" key. A null info or a null
    // gateway both give an empty map.
    return paymentMethodInfo?.gateway?.let { mapOf(AnalyticsPropertyKey("payment_method") to AnalyticsValues.fromString(it)) } ?: emptyMap()
}

/**
 * PriceInfo is put as true even when selectedEstimation is null. In that case orEmpty turns the
 * null chain into an empty list, so Supplements is sent with no values.
 */
fun selectedEstimationPrice(selectedEstimation: EstimatedProduct?): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    val supplements = selectedEstimation
        ?.price
        ?.breakdowns
        .orEmpty()

    return buildMap {
        put(EstimateProperty.PriceInfo, AnalyticsValues.fromBoolean(true))
        put(EstimateProperty.Supplements, conceptList(supplements))
    }
}

fun productGroupParams(productGroup: String?): Map<EstimateProperty.ProductGroup, PropertyValue<String>> {
    return productGroup?.let { mapOf(EstimateProperty.ProductGroup to AnalyticsValues.fromString(it)) } ?: emptyMap()
}

/**
 * Each key is put at most once, so the order of the blocks does not decide any values. For
 * example, with no selected product and a list of two products, the map holds
 * VehiclesAvailablesCount 2, PriceInfo true, an empty Supplements, NoisyPrice, and the two name
 * and ETA lists, with no product, pricing, discount or tag keys.
 */
fun productSelectionParams(
    selectedProduct: EstimatedProduct?,
    productList: List<EstimatedProduct>?
): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    return buildMap {
        selectedProduct?.let {
            put(VehicleProperty.ProductName, AnalyticsValues.fromString(it.name))
            // A missing slug is sent as the literal "none" rather than left out.
            put(VehicleProperty.ProductSlug, AnalyticsValues.fromString(it.slug ?: "none"))
        }

        // A null list is counted as zero products.
        put(EstimateProperty.VehiclesAvailablesCount, AnalyticsValues.fromInt((productList ?: emptyList()).size))

        put(EstimateProperty.PriceInfo, AnalyticsValues.fromBoolean(true))

        val supplements = selectedProduct?.price?.breakdowns.orEmpty()
        put(EstimateProperty.Supplements, conceptList(supplements))

        selectedProduct?.infoForTracking?.let {
            put(PricingProperty.SurgeAmountProperty, PropertyValue(it.surgeAmount))
            put(PricingProperty.SurgeMultiplierProperty, PropertyValue(it.surgeMultiplier))
            put(PricingProperty.TotalPriceEstimationProperty, PropertyValue(it.totalPriceEstimation))
            put(PricingProperty.CurrencyProperty, PropertyValue(it.currency))
        }

        selectedProduct?.let {
            // Only the first breakdown whose kind is a Discount is reported, and any later
            // discount breakdowns are ignored.
            supplements
                .firstOrNull { it.kind is SupplementType.Discount }
                ?.let { discount ->
                    put(PricingProperty.DiscountConceptProperty, PropertyValue(discount.concept))
                    put(PricingProperty.DiscountAmountProperty, PropertyValue(discount.total))
                }
        }

        // NoisyPrice is true if any listed product has a noisy price, whether or not it is the
        // selected one. It is false for a null or empty list.
        put(EstimateProperty.NoisyPrice, AnalyticsValues.fromBoolean(productList?.any { it.noisyPrice } ?: false))

        selectedProduct?.let {
            put(EstimateProperty.VehicleTypeSelected, AnalyticsValues.fromString(it.name))
            put(EstimateProperty.VehicleEtaSelected, AnalyticsValues.fromString(it.etaForTracking))
            // A missing group id is sent as an empty string, so the key is always present when a
            // product is selected.
            put(EstimateProperty.GroupId, AnalyticsValues.fromString(it.groupId ?: ""))
        }

        productList?.let {
            put(VehicleProperty.VehiclesAvailables, productNames(it))
            put(VehicleProperty.VehiclesAvailablesEta, etaList(it))
        }

        selectedProduct?.tag?.let {
            // A tag with null text is sent as an empty string, while a missing tag leaves the key
            // out.
            put(AnalyticsPropertyKey("tag"), AnalyticsValues.fromString(it.text ?: ""))
        }
    }
}

fun productCount(products: List<EstimatedProduct>): Map<EstimateProperty.VehiclesAvailablesCount, PropertyValue<Int>> {
    return mapOf(EstimateProperty.VehiclesAvailablesCount to AnalyticsValues.fromInt(products.size))
}

fun regionParams(regionId: String?): Map<EstimateProperty.RegionId, PropertyValue<String>> {
    return regionId?.let { mapOf(EstimateProperty.RegionId to AnalyticsValues.fromString(it)) } ?: emptyMap()
}

/**
 * Produces the same three selection keys and values that productSelectionParams writes for a
 * selected product.
 */
fun selectedProductParams(selected: EstimatedProduct?): Map<EstimateProperty, PropertyValue<String>> {
    return selected
        ?.let {
            mapOf(
                EstimateProperty.VehicleTypeSelected to AnalyticsValues.fromString(it.name),
                EstimateProperty.VehicleEtaSelected to AnalyticsValues.fromString(it.etaForTracking),
                EstimateProperty.GroupId to AnalyticsValues.fromString(it.groupId ?: "")
            )
        } ?: emptyMap()
}

fun serviceTypeParams(serviceType: String?): Map<EstimateProperty.ServiceType, PropertyValue<String>> {
    return serviceType?.let { mapOf(EstimateProperty.ServiceType to AnalyticsValues.fromString(it)) } ?: emptyMap()
}

fun smartPriceDropParams(isSmartPriceDrop: Boolean?): Map<NotificationProperty.SmartPriceDrop, PropertyValue<Boolean>> {
    return isSmartPriceDrop?.let { mapOf(NotificationProperty.SmartPriceDrop to AnalyticsValues.fromBoolean(it)) } ?: emptyMap()
}

fun startTypeParams(nordaVanUI: NordaVanUI): Map<AnalyticsPropertyKey, PropertyValue<String>> {
    // Any journey that is not ASAP is reported as "reserved"; there is no third value.
    val startType = if (nordaVanUI.isAsapJourney) "asap" else "reserved"
    return mapOf(VehicleProperty.StartType to AnalyticsValues.fromString(startType))
}

fun stopCountParams(stopNumber: Int): Map<EstimateProperty.StopCount, PropertyValue<Int>> {
    return mapOf(EstimateProperty.StopCount to AnalyticsValues.fromInt(stopNumber))
}

fun onCourseParams(onCourse: Boolean): Map<EstimateProperty.OnCourseActivity, PropertyValue<Boolean>> {
    return mapOf(EstimateProperty.OnCourseActivity to AnalyticsValues.fromBoolean(onCourse))
}

/**
 * Breakdowns with a null concept are dropped. For example, concepts "a", null and "b" yield the
 * values ["a", "b"].
 */
fun conceptList(breakdowns: List<Breakdown>) = PropertyValue<String>(values = breakdowns.mapNotNull { it.concept })

fun productNames(products: List<EstimatedProduct>): PropertyValue<String> = PropertyValue(values = products.map { it.name })

fun etaList(products: List<EstimatedProduct>): PropertyValue<String> = PropertyValue(values = products.map { it.etaForTracking })

fun cashDebtParams(hasCashDebt: Boolean): Map<EstimateProperty.CashDebt, PropertyValue<Boolean>> {
    return mapOf(EstimateProperty.CashDebt to AnalyticsValues.fromBoolean(hasCashDebt))
}

/**
 * The toggle state's tracking pair is always added. The credit discount concept is added only when
 * creditApplied is true, because takeIf returns null otherwise and ?.let then skips putAll.
 */
fun creditStatusParams(analyticsCreditStatus: ToggleState, creditApplied: Boolean): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    return buildMap {
        mapOf(analyticsCreditStatus.toTrackingPair())
            .let(::putAll)

        mapOf(PricingProperty.DiscountConceptProperty to AnalyticsValues.fromString("credit"))
            .takeIf { creditApplied }
            ?.let(::putAll)
    }
}

fun devicePositionParams(latestDevicePosition: Point?): Map<EstimateProperty.CurrentLocation, PropertyValue<String>> {
    return latestDevicePosition?.let { mapOf(EstimateProperty.CurrentLocation to AnalyticsValues.fromPoint(it)) } ?: emptyMap()
}

/**
 * Gives the same result as destinationParams(nordaVanUI.destination).
 */
fun destinationTracking(nordaVanUI: NordaVanUI): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    return buildMap {
        nordaVanUI
            .destination
            ?.stop
            ?.point
            ?.let { put(EstimateProperty.Destination, AnalyticsValues.fromPoint(it)) }

        nordaVanUI
            .destination
            ?.suggestedLocation
            ?.let { put(EstimateProperty.DestinationFavourite, AnalyticsValues.fromBoolean(it.isFavorite)) }
    }
}

fun destinationParams(destination: NordaVanUILocation?): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    return buildMap {
        destination
            ?.stop
            ?.point
            ?.let { put(EstimateProperty.Destination, AnalyticsValues.fromPoint(it)) }

        destination
            ?.suggestedLocation
            ?.let { put(EstimateProperty.DestinationFavourite, AnalyticsValues.fromBoolean(it.isFavorite)) }
    }
}

/**
 * Gives the same result as originParams(nordaVanUI.origin).
 */
fun originTracking(nordaVanUI: NordaVanUI): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    return buildMap {
        nordaVanUI
            .origin
            ?.stop
            ?.point
            ?.let { put(EstimateProperty.Origin, AnalyticsValues.fromPoint(it)) }

        nordaVanUI
            .origin
            ?.suggestedLocation
            ?.let { put(EstimateProperty.OriginFavourite, AnalyticsValues.fromBoolean(it.isFavorite)) }
    }
}

/**
 * Prices come from the product in the list that has the journey product's id. If the list is empty
 * (the default) or has no such id, selectedEstimation is null. Even then, selectedEstimationPrice
 * still sends PriceInfo as true with an empty Supplements list.
 */
fun estimateTracking(
    latestDevicePosition: Point? = null,
    nordaVanUI: NordaVanUI,
    products: List<EstimatedProduct> = emptyList(),
    serviceType: String? = null
): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    val currentEstimation = nordaVanUI.estimatedProduct
    // The price info comes from the matching entry of the product list, not from the journey's own product
    val selectedEstimation = products.firstOrNull { it.id == currentEstimation?.id }

    // Starting from an empty map typed Map<AnalyticsPropertyKey, PropertyValue<*>> fixes the
    // result type, so the differently typed builder maps can be added to it. When keys collide,
    // later maps replace earlier ones.
    return emptyMap<AnalyticsPropertyKey, PropertyValue<*>>() +
        devicePositionParams(latestDevicePosition) +
        originTracking(nordaVanUI) +
        destinationTracking(nordaVanUI) +
        selectedProductParams(currentEstimation) +
        productCount(products) +
        selectedEstimationPrice(selectedEstimation) +
        serviceTypeParams(serviceType)
}
