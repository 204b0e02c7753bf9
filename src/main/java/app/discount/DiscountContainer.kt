package app.discount

/** A host that shows the rider's discount and refreshes it when a voucher screen asks. */
interface DiscountContainer {
    fun updateDiscount()
}
