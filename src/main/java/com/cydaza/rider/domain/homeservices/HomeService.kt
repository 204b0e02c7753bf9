/*
 * Describes one home service the rider can pick, with its display data and a selection flag. Its
 * ID enum maps each service to the raw string used for lookup and for storage.
 */
package com.cydaza.rider.domain.homeservices

import app.banner.Banner
import com.cydaza.rider.domain.utils.DontObfuscate
import popup.PopupDisplayLocation

@DontObfuscate
data class HomeService(
    val id: ID,
    val name: String,
    val iconUrl: String,
    val supportsQRReader: Boolean,
    val isSelected: Boolean,
    val popupDisplayLocation: PopupDisplayLocation?,
    val banner: Banner?,
    val sectionHeader: String,
) {
    @DontObfuscate
    enum class ID(
        val value: String,
        val selectable: Boolean = true,
    ) {
        Car("carsharing"),
        Delivery("delivery"),
        Moped("moped"),
        Hybrid("travel"),
        /**
         * This is the only entry built with selectable set to false. Every other entry uses the
         * default of true.
         */
        Reservation("reserve", false),
        Scooter("scooter"),
        Standard("cydaza"),
        Taxi("taxi"),
        ;

        companion object {
            /**
             * Matches raw against each value, so "taxi" gives Taxi, while null or an unlisted
             * string gives null.
             */
            fun fromValue(raw: String?): ID? {
                return entries.firstOrNull { it.value == raw }
            }
        }
    }
}
