/*
 * Lists the checkout steps as singletons, each carrying the string it is identified by.
 */
package galmetra

sealed class CheckoutStep(val value: String) {

    object Checkout : CheckoutStep("checkout")

    object GalmeTra : CheckoutStep("pup_selection")

    object PostCheckout : CheckoutStep("post_checkout")
}
