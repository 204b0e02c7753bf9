/*
 * Implements CreditToggle by passing each toggle call straight to CreditResource.
 */
package credit

internal class DelegatingCreditToggle(
    private val creditResource: CreditResource,
) : CreditToggle {
    override fun toggle(enabled: Boolean) =
        creditResource.toggle(enabled)
}
