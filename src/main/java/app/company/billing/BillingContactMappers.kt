/*
 * Converts billing emails field for field between screen state and the domain BillingEmail type,
 * either singly or over lists; the list versions keep order and size.
 */
package app.company.billing

import domain.company.BillingEmail

fun BillingContactEmailState.toDomainEmail(): BillingEmail = BillingEmail(this.email, this.isPrincipal)

fun List<BillingContactEmailState>.toDomainEmails(): List<BillingEmail> = this.map { it.toDomainEmail() }

fun List<BillingEmail>.toStateEmails(): List<BillingContactEmailState> = this.map { it.toStateEmail() }

fun BillingEmail.toStateEmail(): BillingContactEmailState = BillingContactEmailState(this.email, isPrincipal)
