package checkoutui

import androidx.annotation.DrawableRes

/**
 * The vehicle as the checkout's product card shows it: its name and picture (or placeholder), the
 * selection cost, its plate and the price per minute. The unnamed slots are the ride-hailing
 * product's (ETA, badges) that a shared vehicle leaves empty.
 */
data class ProductUI(
    val id: String,
    val name: String,
    val imageUrl: String?,
    @DrawableRes val placeholder: Int,
    val eta: String?,
    val badge: String?,
    val selectionCost: String,
    val description: String?,
    val descriptionIcon: String?,
    val plate: String?,
    val discount: String?,
    val price: String,
)

/** The payment row: the method's text and icon, and whether it is the asset-sharing wallet. */
data class PaymentMethodSelectorUI(val isIxdeNia: Boolean, val paymentMethod: PaymentMethodItemUI)

data class PaymentMethodItemUI(val text: String, val icon: String)
