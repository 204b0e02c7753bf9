package domain.company

/** One of the company's billing addresses; the principal one receives the invoices. */
data class BillingEmail(val email: String, val isPrincipal: Boolean)
