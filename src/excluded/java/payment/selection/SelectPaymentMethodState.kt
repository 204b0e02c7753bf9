package payment.selection

import app.payment.mapping.SelectPaymentMethodUi
import collections.ImmutableList
import collections.ImmutableListFactory
import presentation.ViewState

/**
 * The defaults give a non-loading screen with no methods and no credit data.
 */
data class SelectPaymentMethodState(
    val paymentMethods: ImmutableList<SelectPaymentMethodUi> = ImmutableListFactory.empty(),
    val creditState: CreditState? = null,
    val isLoading: Boolean = false,
) : ViewState
