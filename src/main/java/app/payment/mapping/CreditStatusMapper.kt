/*
 * Converts between the domain credit status, the selection screen's credit state and a toggle
 * state. A null or unavailable credit state maps to UNAVAILABLE, and otherwise the toggle follows
 * enabled. The available flag is stored inverted, as unavailable.
 */
package app.payment.mapping

import app.credit2.ToggleState
import com.cydaza.rider.domain.payment.credit.CreditStatus
import payment.selection.CreditState

internal fun CreditState?.toToggleState(): ToggleState {
    return toToggleStateOrUnavailable()
}

internal fun CreditStatus.toCreditState(available: Boolean): CreditState {
    return mapToCreditState(available)
}

internal fun CreditState?.toToggleStateOrUnavailable() = when {
    this == null -> ToggleState.UNAVAILABLE
    unavailable -> ToggleState.UNAVAILABLE
    else -> ToggleState.fromEnabled(enabled)
}

internal fun CreditStatus.mapToCreditState(available: Boolean): CreditState {
    return CreditState(
        enabled = enabled,
        amountFormatted = amountFormatted,
        unavailable = !available
    )
}
