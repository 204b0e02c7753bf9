/*
 * A kind of discount. hasBenefit is false only for None.
 */
package destinations

sealed class DiscountType {
    data object None : DiscountType()
    data class WebLink(val url: String) : DiscountType()
    data object Loyalty : DiscountType()

    val hasBenefit: Boolean = this !is DiscountType.None
}
