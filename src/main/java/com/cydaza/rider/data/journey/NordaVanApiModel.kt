/*
 * Builds the JSON body of a journey creation from a NordaVan and reads the created journey back.
 * from flattens the NordaVan into Gson-named fields: enum-like types become their value strings,
 * stops become coordinate lists, and payment, guest and bid data become flat fields or small
 * nested models. CreatedJourneyApiModel.toJourney then joins the server's answer with the stops
 * the caller still holds, since the answer carries none.
 */
package com.cydaza.rider.data.journey

import com.cydaza.rider.domain.journey.Journey
import com.cydaza.rider.domain.state.Stop
import com.google.gson.annotations.SerializedName
import java.util.Date
import journey.JourneyBookingType
import journey.NordaVan

/** The body of a journey creation: what the rider set up, stops in order. */
data class NordaVanApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("start_type") val startType: String,
    @SerializedName("start_at") val startAt: Date?,
    @SerializedName("vehicle_type_id") val vehicleTypeId: String,
    @SerializedName("estimation_group_id") val estimationGroupId: String?,
    @SerializedName("wait") val wait: Int,
    @SerializedName("stops") val stops: List<StopApiModel>,
    @SerializedName("charge_code") val chargeCode: String?,
    @SerializedName("attribution") val attribution: String?,
    @SerializedName("labels") val labels: List<String>,
    @SerializedName("payment_method_type") val paymentMethodType: String?,
    @SerializedName("payment_method_id") val paymentMethodId: String?,
    @SerializedName("psd2_info") val psd2Info: Map<String, *>?,
    @SerializedName("gpay_token") val gPayToken: String?,
    @SerializedName("service_type") val serviceType: String,
    @SerializedName("is_work_journey") val isJourneyForWork: Boolean,
    @SerializedName("invoice_address_id") val invoiceAddressId: String?,
    @SerializedName("guest_rider") val guestRider: GuestRiderApiModel?,
    @SerializedName("bid") val bid: BidApiModel?,
    @SerializedName("confirmed_origin") val confirmedOrigin: Boolean,
) {
    /**
     * One stop; loc is a two-item list, latitude first then longitude, so a point at 40.4, -3.7 is
     * sent as [40.4, -3.7].
     */
    data class StopApiModel(
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("loc") val loc: List<Double>,
        @SerializedName("type") val type: String?,
        @SerializedName("location_id") val locationId: String?,
    )

    /**
     * Copied from ralnoRio's name, prefix and phone number; when ralnoRio is null, guest_rider is
     * null.
     */
    data class GuestRiderApiModel(
        @SerializedName("name") val name: String?,
        @SerializedName("prefix") val prefix: String?,
        @SerializedName("phone_number") val phoneNumber: String?,
    )

    /**
     * The bid's amount and currency, taken as they are from auctionBid.
     */
    data class BidApiModel(@SerializedName("amount") val amount: Long, @SerializedName("currency") val currency: String)

    companion object {
        /**
         * Each payment field reads through paymentInfo with safe calls, so a null paymentInfo
         * leaves payment type, id, PSD2 info and GPay token all null; labels are sent as their ids
         * only.
         */
        fun from(nordaVan: NordaVan) = with(nordaVan) {
            // startType and serviceType go as their value strings, not as enum names.
            NordaVanApiModel(
                id = id,
                startType = startType.value,
                startAt = startAt,
                vehicleTypeId = vehicleTypeId,
                estimationGroupId = estimationGroupId,
                wait = wait,
                stops = stops.map { StopApiModel(it.name, it.address, listOf(it.point.latitude, it.point.longitude), it.type, it.locationId) },
                chargeCode = chargeCode,
                attribution = attribution,
                labels = labels.map { it.id },
                paymentMethodType = paymentInfo?.journeyPaymentMethod?.type,
                paymentMethodId = paymentInfo?.journeyPaymentMethod?.id,
                psd2Info = paymentInfo?.psd2Info?.extraInfo,
                gPayToken = paymentInfo?.gPayInfo?.token,
                serviceType = serviceType.value,
                isJourneyForWork = isJourneyForWork,
                invoiceAddressId = invoiceAddressId,
                guestRider = ralnoRio?.let { GuestRiderApiModel(it.name, it.prefix, it.phoneNumber) },
                bid = auctionBid?.let { BidApiModel(it.amount, it.currency) },
                confirmedOrigin = confirmedOrigin,
            )
        }
    }
}

/** The created journey as the creation answers it; the stops are the ones the request sent. */
data class CreatedJourneyApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("rider_name") val riderName: String?,
    @SerializedName("start_type") val startType: String?,
    @SerializedName("start_at") val startAt: Date?,
    @SerializedName("region_id") val regionId: String?,
) {
    /**
     * The answer has no stops, so the ones passed in are used; missing fields get defaults: an
     * empty rider name, whatever fromValue gives for an empty string, the current time as startAt,
     * and product is always null.
     */
    fun toJourney(stops: List<Stop>) = Journey(
        id = id,
        stops = stops,
        riderName = riderName.orEmpty(),
        startType = JourneyBookingType.fromValue(startType.orEmpty()),
        startAt = startAt ?: Date(),
        regionId = regionId,
        product = null,
    )
}
