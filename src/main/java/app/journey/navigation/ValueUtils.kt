/*
 * Int.half divides as a float, so 5.half() gives 2.5. firstOrZero returns 0 for an empty map.
 */
package app.journey.navigation

import com.cydaza.slideup.SlideUp

fun Int.half() = this / 2f

val Map<SlideUp, Int>.firstOrZero: Int
    get() {
        return values.firstOrNull() ?: 0
    }
