/*
 * Kinds of change a user can make to a billing email.
 */
package app.company.billing

enum class BillingEmailAction {
    EMAIL_CHANGED,
    EMAIL_DELETED,
    EMAIL_ADDED
}
