/*
 * Holds a drawable resource id, a title and a description for a thank-you screen.
 */
package feedback3

import androidx.annotation.DrawableRes

internal class ThankYouContent(
    @DrawableRes val image: Int,
    val title: String,
    val description: String
)
