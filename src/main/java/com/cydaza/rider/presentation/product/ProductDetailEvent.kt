/*
 * One-shot events the detail screen reacts to: closing itself or showing one price breakdown item
 * in a dialog.
 */
package com.cydaza.rider.presentation.product

import components.price.PriceBreakdownItem
import events.UiEvent

sealed class ProductDetailEvent : UiEvent {

    data object CloseDetail : ProductDetailEvent()

    data class OpenPriceDetailDialog(val detail: PriceBreakdownItem) : ProductDetailEvent()
}
