/*
 * Maps wire strings to feature values; fromValue scans the constants in order and returns null for
 * unknown strings.
 */
package journey

enum class DisabledFeature(val value: String) {
    CALLS_DISABLED("calls_disabled");

    companion object {
        fun fromValue(value: String): DisabledFeature? {
            DisabledFeature.values().forEach {
                if (it.value == value) return it
            }
            return null
        }
    }
}
