/*
 * Holds one journey state as Gson reads it from JSON, before StateMapper turns it into a domain
 * RHState. Required fields are lateinit with private setters, so Gson fills them by reflection and
 * other code cannot reassign them. Optional fields are vals that default to null and are also set
 * reflectively. equals, hashCode and toString read every field, so each of them throws
 * UninitializedPropertyAccessException if the JSON left a lateinit field unset.
 */
package rider.state

import com.google.gson.annotations.SerializedName
import legal.DisclaimerApiModel
import products.ProductApiModel
import java.util.Date
import java.util.HashMap

/**
 * Gson builds instances by reflection; no field is set through a constructor.
 */
class StateApiModel {
    @SerializedName("start_at")
    lateinit var startAt: Date
        private set
    /**
     * Kept as raw text here; the mapper parses it with StringUtils.parseDate into
     * startAtInTimezone.
     */
    @SerializedName("start_at_in_time_zone")
    lateinit var startAtInTimeZone: String
        private set
    @SerializedName("created_at")
    lateinit var createdAt: Date
        private set

    /**
     * Becomes journeyId on RHState and is the id passed back to getState and updateState.
     */
    @SerializedName("journey_id")
    lateinit var journeyIdentifier: String
        private set
    /**
     * Must be a value QuaneVan.fromValue recognises, or toRHState throws; observeStates filters
     * out unknown names first, but getState does not.
     */
    @SerializedName("name")
    lateinit var name: String
        private set
    @SerializedName("location")
    lateinit var location: LocationApiModel
        private set

    /**
     * Null when the JSON has no driver; the mapper then leaves RHState.driver null.
     */
    @SerializedName("driver")
    val driver: DriverApiModel? = null
    @SerializedName("rider")
    lateinit var rider: RiderApiModel
        private set
    /**
     * Read from the "asset" key, not "vehicle".
     */
    @SerializedName("asset")
    val vehicle: VehicleApiModel? = null
    @SerializedName("stops")
    lateinit var stops: List<StopApiModel>
        private set
    /**
     * Converted with JourneyBookingType.fromValue during mapping.
     */
    @SerializedName("start_type")
    lateinit var startType: String
        private set

    @SerializedName("display_text")
    val displayText: DisplayTextApiModel? = null

    @SerializedName("price")
    val price: PriceApiModel? = null
    /**
     * Both payment fields are mapped independently, so a state can carry the legacy form, the new
     * form, both or neither.
     */
    @SerializedName("payment_method")
    val paymentMethodLegacy: LegacyPaymentMethodApiModel? = null
    @SerializedName("payment_method_v2")
    val paymentMethod: StatePaymentMethodApiModel? = null
    @SerializedName("product")
    val product: ProductApiModel? = null
    @SerializedName("cancel_reason")
    val cancelReason: String? = null
    @SerializedName("share_url")
    val shareUrl: String? = null
    @SerializedName("actions")
    val actions: StateActionsApiModel? = null
    @SerializedName("searching_at")
    val searchingAt: Date? = null
    @SerializedName("searching_until")
    val searchingUntil: Date? = null
    @SerializedName("region_id")
    val regionId: String? = null
    @SerializedName("disclaimer")
    val disclaimer: DisclaimerApiModel? = null
    /**
     * The mapper treats null as false.
     */
    @SerializedName("is_hot_hire")
    val isHotHire: Boolean? = null
    /**
     * A null value becomes the domain default through orDefault in the mapper.
     */
    @SerializedName("service_type")
    val serviceType: ServiceType? = null
    @SerializedName("is_work_journey")
    val isWorkJourney: Boolean? = null

    /**
     * Passed through to RHState untouched; its values keep whatever types Gson produced.
     */
    @SerializedName("state_oob")
    val stateOob: HashMap<String, *>? = null

    /**
     * Compares every field by value: Date by time, List element by element, and HashMap by
     * entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateApiModel) return false

        if (startAt != other.startAt) return false
        if (startAtInTimeZone != other.startAtInTimeZone) return false
        if (createdAt != other.createdAt) return false
        if (journeyIdentifier != other.journeyIdentifier) return false
        if (name != other.name) return false
        if (location != other.location) return false
        if (driver != other.driver) return false
        if (rider != other.rider) return false
        if (vehicle != other.vehicle) return false
        if (stops != other.stops) return false
        if (startType != other.startType) return false
        if (displayText != other.displayText) return false
        if (price != other.price) return false
        if (paymentMethodLegacy != other.paymentMethodLegacy) return false
        if (paymentMethod != other.paymentMethod) return false
        if (product != other.product) return false
        if (cancelReason != other.cancelReason) return false
        if (shareUrl != other.shareUrl) return false
        if (actions != other.actions) return false
        if (searchingAt != other.searchingAt) return false
        if (searchingUntil != other.searchingUntil) return false
        if (regionId != other.regionId) return false
        if (disclaimer != other.disclaimer) return false
        if (isHotHire != other.isHotHire) return false
        if (serviceType != other.serviceType) return false
        if (isWorkJourney != other.isWorkJourney) return false
        if (stateOob != other.stateOob) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31. For example, if startAt hashes to 1 and
     * startAtInTimeZone hashes to 2, the result after two steps is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = startAt.hashCode()
        result = 31 * result + startAtInTimeZone.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + journeyIdentifier.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + location.hashCode()
        // driver and vehicle are nullable, and Kotlin's hashCode on a nullable receiver gives 0
        // for null, matching the ?: 0 form used below.
        result = 31 * result + driver.hashCode()
        result = 31 * result + rider.hashCode()
        result = 31 * result + vehicle.hashCode()
        result = 31 * result + stops.hashCode()
        result = 31 * result + startType.hashCode()
        result = 31 * result + (displayText?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (paymentMethodLegacy?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + (cancelReason?.hashCode() ?: 0)
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (searchingAt?.hashCode() ?: 0)
        result = 31 * result + (searchingUntil?.hashCode() ?: 0)
        result = 31 * result + (regionId?.hashCode() ?: 0)
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        result = 31 * result + (isHotHire?.hashCode() ?: 0)
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        result = 31 * result + (isWorkJourney?.hashCode() ?: 0)
        result = 31 * result + (stateOob?.hashCode() ?: 0)
        return result
    }

    /**
     * The share URL is labelled shareURL here even though the property is shareUrl.
     */
    override fun toString() = "StateApiModel(startAt=$startAt, startAtInTimeZone=$startAtInTimeZone, " +
            "createdAt=$createdAt, journeyIdentifier=$journeyIdentifier, name=$name, location=$location, driver=$driver, " +
            "rider=$rider, vehicle=$vehicle, stops=$stops, startType=$startType, displayText=$displayText, price=$price, " +
            "paymentMethodLegacy=$paymentMethodLegacy, paymentMethod=$paymentMethod, product=$product, cancelReason=$cancelReason, " +
            "shareURL=$shareUrl, actions=$actions, searchingAt=$searchingAt, searchingUntil=$searchingUntil, " +
            "regionId=$regionId, disclaimer=$disclaimer, isHotHire=$isHotHire, serviceType=$serviceType, " +
            "isWorkJourney=$isWorkJourney, stateOob=$stateOob)"
}
