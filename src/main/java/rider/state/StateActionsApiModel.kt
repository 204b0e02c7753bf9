/*
 * Wraps the optional emergency-button configuration of a state's actions, with equality and hash
 * delegated to that nested object.
 */
package rider.state

import com.google.gson.annotations.SerializedName

class StateActionsApiModel {
    @SerializedName("show_emergency_button")
    var showEmergencyButton: PanicButtonConfigApiModel? = null

    /**
     * Equal when both configurations are null, or equal under PanicButtonConfigApiModel's
     * field-by-field comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateActionsApiModel) return false

        if (showEmergencyButton != other.showEmergencyButton) return false

        return true
    }

    override fun hashCode(): Int = showEmergencyButton?.hashCode() ?: 0
    override fun toString(): String = "StateActionsApiModel(showPanicButtonConfiguration=$showEmergencyButton)"
}
