package strings

import com.solvovo.passenger.android.R

/** The journey modules' headings. */
object TextFieldStrings {
    val itineraryTitle = R.string.journey_itinerary_title
}
