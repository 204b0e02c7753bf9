/*
 * fromValue maps only the exact lowercase "link" and "bold"; every other string yields REGULAR.
 */
package destinations

enum class TextStyle2 {
    BOLD, LINK, REGULAR;

    companion object {

        fun fromValue(value: String): TextStyle2 {
            return when (value) {
                "link" -> LINK
                "bold" -> BOLD
                else -> REGULAR
            }
        }
    }
}
