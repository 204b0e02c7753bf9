package errormodel

/** The payment method a booking error asks the rider for, as its extra information names it. */
object PaymentMethodMapper {

    /** The product whose payment methods are to open. */
    class PaymentMethod(val productId: String)

    fun paymentMethodOf(errorModel: ErrorModel): PaymentMethod? =
        (errorModel.extraInfo["product_id"] as? String)?.let(::PaymentMethod)
}
