/*
 * Row state pairing a stop with its list index; equality decides whether the row rebinds.
 */
package app.journey.stops

import androidx.compose.runtime.internal.StabilityInferred
import com.cydaza.rider.domain.journey.Stop

@StabilityInferred(parameters = 0)
data class ContactInfoListItemState(val stop: Stop, val index: Int)
