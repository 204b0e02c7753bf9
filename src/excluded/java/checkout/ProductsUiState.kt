/*
 * Models the checkout product list as a loading, error or loaded state; Loading carries an item
 * count that defaults to three, and Products pairs the items with the selected id.
 */
package checkout

import app.ui.ImageSource
import checkout.compose.CheckoutProduct
import xh0.f

internal sealed class ProductsUiState {
    data class Loading(
        val itemCount: Int = 3,
    ) : ProductsUiState() {
        internal companion object
    }

    data class Error(
        val iconUrl: ImageSource?,
        val title: String?,
        val subtitle: String,
    ) : ProductsUiState()

    data class Products(
        val products: f<CheckoutProduct>,
        val selectedProductId: String,
    ) : ProductsUiState()
}
