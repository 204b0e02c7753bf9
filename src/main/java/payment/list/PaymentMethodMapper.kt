/*
 * Turns domain payment methods into list row items, choosing each row's UI state from the list's
 * current view mode. toItems sends each method through toPaymentMethodItem. That copies the
 * fields, wraps text in TextResource and the icon URL in ImageSource.UrlSource, then gets the
 * state from toUiState. Every state built here starts with loading set to false.
 */
package payment.list

import app.payment.PaymentMethodStatus
import paymentmethods.PaymentMethod
import app.ui.ImageSource
import app.ui.TextResource
import payment.list.PaymentMethodsViewMode.DELETING
import payment.list.PaymentMethodsViewMode.EDITABLE
import payment.list.PaymentMethodsViewMode.GETTING
import payment.list.PaymentMethodsViewMode.ORDER_CHECKOUT
import payment.list.PaymentMethodsViewMode.SELECTABLE
import payment.list.PaymentMethodsViewMode.SELECTING

private fun PaymentMethod.toUiState(currentListState: PaymentMethodsViewMode): PaymentMethodUiState =
    when (currentListState) {
        // Expiry is checked before isDefault, so an expired default method shows Expired, not
        // Selected.
        SELECTABLE -> if (status == PaymentMethodStatus.EXPIRED) {
            PaymentMethodUiState.Expired(false)
        } else {
            // Positional arguments mean isLoading = false and viewClickable = false, so a default
            // row here cannot be clicked.
            if (isDefault) PaymentMethodUiState.Selected(false, false) else PaymentMethodUiState.Default(false)
        }

        GETTING -> {
            if (status == PaymentMethodStatus.EXPIRED) {
                PaymentMethodUiState.Expired(false)
            } else {
                if (isDefault) PaymentMethodUiState.Selected(false, false) else PaymentMethodUiState.Default(false)
            }
        }

        SELECTING -> {
            if (status == PaymentMethodStatus.EXPIRED) {
                PaymentMethodUiState.Expired(false)
            } else {
                if (isDefault) PaymentMethodUiState.Selected(false, false) else PaymentMethodUiState.Default(false)
            }
        }

        ORDER_CHECKOUT -> {
            if (status == PaymentMethodStatus.EXPIRED) {
                PaymentMethodUiState.Expired(false)
            } else {
                // ORDER_CHECKOUT is the only mode where a default, non-expired row is built
                // clickable.
                if (isDefault) PaymentMethodUiState.Selected(
                    isLoading = false,
                    viewClickable = true
                ) else {
                    PaymentMethodUiState.Default(false)
                }
            }
        }

        // Expiry and default status are ignored here, and editableByUser becomes
        // deleteButtonEnabled.
        EDITABLE, DELETING -> PaymentMethodUiState.Editable(false, editableByUser)
    }

/**
 * Keeps the input order and size, so an empty list gives an empty list.
 */
fun List<PaymentMethod>.toItems(currentListState: PaymentMethodsViewMode): List<PaymentMethodUiItem> {
    return map {
        it.toPaymentMethodItem(currentListState)
    }
}

private fun PaymentMethod.toPaymentMethodItem(currentListState: PaymentMethodsViewMode): PaymentMethodUiItem.PaymentMethod {
    val uiState = toUiState(currentListState)
    return PaymentMethodUiItem.PaymentMethod(
        id = id,
        title = TextResource(title),
        subtitle = subtitle?.let { TextResource(it) },
        gatewayType = gatewayType,
        variant = variant,
        state = status,
        icon = ImageSource.UrlSource(icon),
        editableByUser = editableByUser,
        uiState = uiState
    )
}
