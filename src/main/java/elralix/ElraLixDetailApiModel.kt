/*
 * Gson model for a full journey-detail response, turned into the domain ElraLixDetail by
 * toElraLixDetail. Gson fills the private fields through the no-argument constructor, so a key
 * missing from the JSON leaves its initializer: null for objects, false for Booleans and 0 for
 * Ints. The mapper then picks between related fields and supplies defaults, and the end-state and
 * platform strings are resolved through the functions in ElraLixMappers.
 */
package elralix

import com.cydaza.rider.domain.miverio.ElraLixDetail
import com.google.gson.annotations.SerializedName

import dates.parseDate

import journey.JourneyBookingType
import journey.VehicleType

import pricing.PriceInfoApiModel

import rider.state.RiderApiModel
import rider.ServiceTypeApiModel
import rider.toServiceType

import stop.StopApiModel
import stop.toStop

import taxi.TaxiApiModel

import java.util.Date

class ElraLixDetailApiModel {
    @SerializedName("rating")
    private var rating: PermissionApi? = null

    @SerializedName("service_type")
    private var serviceType: ServiceTypeApiModel? = null

    @SerializedName("asset_kind")
    private var assetKind: String? = null

    @SerializedName("start_type")
    private var startType: String? = null

    /**
     * Primitive with a false default, so an absent key reads as "not failed" rather than unknown.
     */
    @SerializedName("preauth_failed")
    private var preauthFailed = false

    /**
     * Kept nullable and passed through as is, unlike the thumbnail model, which turns null into
     * false.
     */
    @SerializedName("is_work_journey")
    private var isWorkJourney: Boolean? = null

    @SerializedName("rider")
    private var rider: RiderApiModel? = null

    /**
     * The JSON "id" key is exposed as the journey id.
     */
    @SerializedName("id")
    private var journeyId: String? = null

    @SerializedName("stops")
    private var stops: List<StopApiModel>? = null

    @SerializedName("requested_stops")
    private var requestedStops: List<StopApiModel>? = null

    @SerializedName("total_formatted")
    private var totalFormatted: String? = null

    /**
     * Only a fallback: the zoned string below is preferred when present.
     */
    @SerializedName("start_at")
    private var startAt: Date? = null

    /**
     * Parsed with parseDate during mapping; the parsed value takes priority over startAt.
     */
    @SerializedName("start_at_in_time_zone")
    private var startAtInTimeZone: String? = null

    @SerializedName("end_at")
    private var endAt: Date? = null

    @SerializedName("end_at_in_time_zone")
    private var endAtInTimeZone: String? = null

    @SerializedName("end_state")
    private var endState: String? = null

    /**
     * Distance, duration and total are plain Ints, so a missing value cannot be told apart from a
     * real 0.
     */
    @SerializedName("distance")
    private var distance = 0

    @SerializedName("duration")
    private var duration = 0

    @SerializedName("duration_formatted")
    private var durationFormatted: String? = null

    @SerializedName("total")
    private var total = 0

    @SerializedName("receipt_available")
    private var receiptAvailable = false

    @SerializedName("taxi")
    private var taxi: TaxiApiModel? = null

    @SerializedName("driver")
    private var driver: DriverApiModel? = null

    @SerializedName("asset")
    private var asset: ElraLixAssetApiModel? = null

    @SerializedName("price_info")
    private var priceInfo: PriceInfoApiModel? = null

    @SerializedName("platform")
    private var platform: String? = null

    @SerializedName("report_url")
    private var reportUrl: String? = null

    @SerializedName("carbon_neutral")
    private var carbonNeutral: String? = null

    @SerializedName("payment_method")
    private var paymentMethod: JourneyPaymentMethodApiModel? = null

    @SerializedName("path")
    private var path: String? = null

    @SerializedName("estimated_path")
    private var estimatedPath: String? = null

    /**
     * Nullable on the wire but forced to false during mapping.
     */
    @SerializedName("changed_during_journey")
    private var changedDuringJourney: Boolean? = null

    /**
     * Defaults to false, so a journey is not rateable unless the server says so.
     */
    @SerializedName("rateable")
    private var rateable = false

    /**
     * Arguments are positional and many share a type, such as String?, Int or Boolean, so
     * reordering compiles silently; keep this order in step with ElraLixDetail.
     */
    fun toElraLixDetail(): ElraLixDetail {
        // Each timestamp comes from parsing the zoned string, and falls back to the raw Date when
        // that string is absent or parseDate gives null. Stops default to an empty list, but
        // requested stops stay null when absent. The taxi is preferred over the asset: with taxi
        // null and an asset named "A", the vehicle name becomes "A", and the type becomes the
        // asset's formatted kind. Taxi model and colour have no asset fallback. serviceType is
        // passed to toServiceType directly, even when null. A null startType is turned into an
        // empty string before JourneyBookingType.fromValue.
        return ElraLixDetail(journeyId,
                stops?.map { it.toStop() } ?: emptyList(),
                requestedStops?.map { it.toStop() },
                totalFormatted,
                startAtInTimeZone?.let { parseDate(it) } ?: startAt,
                endAtInTimeZone?.let { parseDate(it) } ?: endAt,
                total,
                distance,
                duration,
                durationFormatted,
                receiptAvailable,
                driver?.name,
                driver?.imageUrl,
                taxi?.model,
                taxi?.name ?: asset?.name,
                taxi?.type ?: asset?.assetKindFormatted,
                taxi?.color,
                toJourneyEndState(endState),
                priceInfo?.breakdown?.map { it.toBreakdown() },
                toJourneyPlatform(platform),
                reportUrl,
                carbonNeutral,
                paymentMethod?.toPaymentMethod(),
                path,
                estimatedPath,
                changedDuringJourney?:false,
                rateable,
                rating?.toRating(),
                serviceType.toServiceType(),
                VehicleType.fromName(assetKind),
                asset?.name,
                asset?.assetReferenceCode,
                JourneyBookingType.fromValue(startType.orEmpty()),
                preauthFailed,
                isWorkJourney,
                rider?.toRider())
    }

}
