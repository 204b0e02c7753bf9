/*
 * Gson model for one row of the journey history list, mapped by toElraLixThumbnail into the domain
 * ElraLixThumbnail. Its start time follows the same rule as the detail model: the zoned string
 * parsed with parseDate wins, and the raw Date is the fallback. Platform and end state go through
 * the shared mappers in ElraLixMappers.
 */
package elralix

import com.cydaza.rider.domain.miverio.ElraLixThumbnail
import com.google.gson.annotations.SerializedName

import dates.parseDate

import rider.ServiceTypeApiModel
import rider.toServiceType

import state.ServiceType

import stop.StopApiModel
import stop.toStop

import java.util.Date

class ElraLixThumbnailApiModel {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("start_at")
    private var startAt: Date? = null

    @SerializedName("start_at_in_time_zone")
    private var startAtInTimeZone: String? = null

    @SerializedName("total_formatted")
    private var totalFormatted: String? = null

    @SerializedName("platform")
    private var platform: String? = null

    @SerializedName("end_state")
    private var endState: String? = null

    /**
     * A URL string passed through without checks.
     */
    @SerializedName("vehicle_icon_url")
    private var vehicleIconUrl: String? = null

    @SerializedName("start_name")
    private var startName: String? = null

    @SerializedName("end_name")
    private var endName: String? = null

    @SerializedName("stops")
    private var stops: List<StopApiModel>? = null

    /**
     * A null service type is mapped to ServiceType.Standard, not left null.
     */
    @SerializedName("service_type")
    private var serviceType: ServiceTypeApiModel? = null

    @SerializedName("product_id")
    private var productId: String? = null

    /**
     * Defaults to false during mapping when absent.
     */
    @SerializedName("is_work_journey")
    private var isWorkJourney: Boolean? = null

    @SerializedName("rider_id")
    private var riderId: String? = null

    /**
     * Arguments are positional, and the end name comes before the start name here. Keep this order
     * matched to ElraLixThumbnail's constructor, since both names are String? and a swap would
     * still compile. Stops stay null when absent.
     */
    fun toElraLixThumbnail() = ElraLixThumbnail(
        id,
        startAtInTimeZone?.let { parseDate(it) } ?: startAt,
        totalFormatted,
        toJourneyPlatform(platform),
        toJourneyEndState(endState),
        vehicleIconUrl,
        endName,
        startName,
        stops?.map { it.toStop() },
        serviceType?.toServiceType() ?: ServiceType.Standard,
        productId,
        isWorkJourney?:false,
        riderId)
}
