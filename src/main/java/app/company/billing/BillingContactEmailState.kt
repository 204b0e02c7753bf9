/*
 * One billing contact address held in screen state, flagged when principal.
 */
package app.company.billing

data class BillingContactEmailState(val email: String, val isPrincipal: Boolean)
