/*
 * Holds the payment selection screen's state. The defaults give an empty list, no credit data and
 * no loading.
 */
package payment.selection

import app.payment.mapping.SelectPaymentMethodUI
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import presentation.ViewState

data class SelectPaymentMethodState(
    val paymentMethods: ImmutableList<SelectPaymentMethodUI> = persistentListOf(),
    val creditState: CreditState? = null,
    val isLoading: Boolean = false,
) : ViewState
