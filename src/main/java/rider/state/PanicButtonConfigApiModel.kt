/*
 * Holds the emergency-button settings as Gson reads them from JSON. Every field is nullable, so a
 * key missing from the payload stays null, and equality is by value over all six fields.
 */
package rider.state

import com.google.gson.annotations.SerializedName

class PanicButtonConfigApiModel {
    @SerializedName("phone_number")
    var phoneNumber: String? = null

    @SerializedName("contact_method")
    var contactMethod: String? = null

    /**
     * Kept as the raw JSON string; nothing here parses it into a time.
     */
    @SerializedName("enabled_at")
    var enabledAt: String? = null

    @SerializedName("disabled_at")
    var disabledAt: String? = null

    @SerializedName("share_location")
    var shareLocation: Boolean? = null

    /**
     * Compared by content in equals, so two lists with the same carriers in the same order match.
     */
    @SerializedName("carriers_accepting_emergency_sms")
    var carriersAcceptingEmergencySms: List<String>? = null

    /**
     * Compares field by field: two nulls count as equal, and a null never equals a set value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PanicButtonConfigApiModel) return false

        if (phoneNumber != other.phoneNumber) return false
        if (contactMethod != other.contactMethod) return false
        if (enabledAt != other.enabledAt) return false
        if (disabledAt != other.disabledAt) return false
        if (shareLocation != other.shareLocation) return false
        if (carriersAcceptingEmergencySms != other.carriersAcceptingEmergencySms) return false

        return true
    }

    /**
     * Folds each field with the usual 31 multiplier and uses 0 for null fields, so objects that
     * are equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = phoneNumber?.hashCode() ?: 0
        result = 31 * result + (contactMethod?.hashCode() ?: 0)
        result = 31 * result + (enabledAt?.hashCode() ?: 0)
        result = 31 * result + (disabledAt?.hashCode() ?: 0)
        result = 31 * result + (shareLocation?.hashCode() ?: 0)
        result = 31 * result + (carriersAcceptingEmergencySms?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowPanicButtonStateActionConfigurationApiModel(phone=$phoneNumber, contactMethod=$contactMethod, enabledAt=$enabledAt, disabledAt=$disabledAt, shareLocation=$shareLocation, carriersAcceptingEmergencySms=$carriersAcceptingEmergencySms)"
    }
}
