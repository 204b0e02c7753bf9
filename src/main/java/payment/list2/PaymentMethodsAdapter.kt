/*
 * Adapter for the payment methods list. It tracks selection by changing the uiState of each card
 * in place. selectPaymentMethod gives the chosen card its new state, puts every other card into
 * loading and disables the add row. updateSelection or refreshStates then end that phase.
 * clearSelection switches all cards to Editable after remembering the selected id, which
 * refreshStates later uses to restore Selected. Each method maps over the current items, mutates
 * them, and hands the same objects back to setItems.
 */
package payment.list2

import androidx.recyclerview.widget.RecyclerView
import app.payment.PaymentMethodStatus
import app.renderer.AdapterBuilder
import payment.list.PaymentMethodUiItem
import payment.list.PaymentMethodUiItem.AddPaymentMethodUI as AddPaymentMethodItem
import payment.list.PaymentMethodUiItem.AlliesDiscountBanner as AlliesDiscountBannerItem
import payment.list.PaymentMethodUiItem.EmptyPaymentMethodItem
import payment.list.PaymentMethodUiItem.PaymentMethod as PaymentMethodCard
import payment.list.PaymentMethodUiState
import presentation.base.RendererAdapter

internal class PaymentMethodsAdapter(
    rendererBuilder: AdapterBuilder<PaymentMethodUiItem>
) : RendererAdapter<PaymentMethodUiItem>(rendererBuilder)
{
    /**
     * Id of the last card seen in the Selected state. clearSelection and selectPaymentMethod write
     * it, only refreshStates reads it, and nothing resets it to null.
     */
    private var selectedMethodId: String? = null

    init
    {
        setHasStableIds(true)
    }

    // Only payment method cards have a stable id
    override fun getItemId(position: Int): Long
    {
        // Only cards get an id: the hashCode of their id, widened to Long. The add row, banner and
        // empty item return NO_ID.
        val item = getItems()[position] as? PaymentMethodCard

        return item?.id?.hashCode()?.toLong() ?: RecyclerView.NO_ID
    }

    fun updateSelection(paymentMethod: PaymentMethodCard?)
    {
        val updatedItems = getItems().map {

            when(it)
            {
                is PaymentMethodCard ->
                {
                    // When paymentMethod is null, no card matches, so every card only has
                    // isLoading cleared.
                    if(it.id == paymentMethod?.id)
                    {
                        it.uiState = paymentMethod.uiState
                    }
                    else
                    {
                        it.uiState.isLoading = false
                    }
                }

                is AddPaymentMethodItem -> it.isEnabled = true
                EmptyPaymentMethodItem,
                is AlliesDiscountBannerItem -> Unit
            }

            it
        }

        setItems(updatedItems)
    }

    fun clearSelection()
    {
        val updatedItems = getItems().map {

            // Every card becomes Editable with isLoading false and its own editableByUser flag,
            // whatever its previous state, Expired included.
            if(it is PaymentMethodCard)
            {
                // Remember the selected method so refreshStates can restore it
                if(it.uiState is PaymentMethodUiState.Selected)
                {
                    selectedMethodId = it.id
                }
                it.uiState = PaymentMethodUiState.Editable(
                    isLoading = false,
                    it.editableByUser
                )
            }

            it
        }

        setItems(updatedItems)
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethodCard)
    {
        val updatedItems = getItems().map {

            when(it)
            {
                is PaymentMethodCard ->
                {
                    // The id of the previously selected card is recorded before the chosen card's
                    // state is replaced, so refreshStates can fall back to it.
                    if(it.uiState is PaymentMethodUiState.Selected)
                    {
                        selectedMethodId = it.id
                    }

                    if(it.id == paymentMethod.id)
                    {
                        it.uiState = paymentMethod.uiState
                    }
                    else
                    {
                        // The other cards go into loading, which makes their delete buttons
                        // unclickable in PaymentMethodRenderer.
                        it.uiState.isLoading = true
                    }
                }

                is AddPaymentMethodItem -> it.isEnabled = false

                EmptyPaymentMethodItem,
                is AlliesDiscountBannerItem -> Unit
            }

            it
        }

        setItems(updatedItems)
    }

    fun refreshStates()
    {
        val revertedItems = getItems().map {

            when(it)
            {
                is PaymentMethodCard ->
                {

                    // Order matters: EXPIRED wins over a remembered selection. For example, with
                    // selectedMethodId "a", a VALID card "a" becomes Selected(false, false), card
                    // "b" becomes Default(false), and an EXPIRED card "a" stays Expired(false).
                    it.uiState = when {
                        it.state == PaymentMethodStatus.EXPIRED -> {
                            PaymentMethodUiState.Expired(false)
                        }

                        selectedMethodId == it.id -> {
                            PaymentMethodUiState.Selected(false, false)
                        }

                        else -> {
                            PaymentMethodUiState.Default(false)
                        }

                    }

                    it
                }

                is AddPaymentMethodItem ->
                {
                    it.isEnabled = true

                    it
                }

                else -> it
            }
        }

        setItems(revertedItems)
    }
}
