/*
 * Vehicle kinds; fromName returns the first constant whose normalized name equals the input, or
 * null.
 */
package journey

import scheduling.StringUtils

enum class VehicleType {
    CAR,
    MOPED,
    SCOOTER;

    companion object {
        fun fromName(name: String?): VehicleType? {
            VehicleType.values().forEach {
                // Only the constant's name is normalized; the input is compared as given.
                if (StringUtils.normalize(it.name) == name) return it
            }
            return null
        }
    }
}
