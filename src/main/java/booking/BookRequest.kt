package booking

/** The asset the rider books and the payment method the ride is charged to. */
data class BookRequest(val assetId: String, val paymentMethodId: String?)
