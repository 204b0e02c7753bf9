/*
 * Maps PickupReason values to the string property values used by the analytics events.
 */
package presentation.confirmpickup

import analytics3.PropertyValue
import app.journey5.PickupReason
import app.view.ofString

public fun PickupReason.toParam(): PropertyValue<*> = this.toLogValue()

/**
 * The when has no else branch, so every new PickupReason value needs its own branch here.
 */
public fun PickupReason.toLogValue(): PropertyValue<String> = when (this) {
    PickupReason.ESTIMATED_ORIGIN_CHANGED -> "pickup_suggestion".ofString()
    PickupReason.LOW_ACCURACY -> "low_accuracy".ofString()
}
