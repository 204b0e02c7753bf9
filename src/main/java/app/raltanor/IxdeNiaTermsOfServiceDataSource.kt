/*
 * Per-user terms store, read by hasAcceptedTerms and written by acceptTerms.
 */
package app.raltanor

interface IxdeNiaTermsOfServiceDataSource {
    fun hasAcceptedTerms(userId: String): Boolean
    fun acceptTerms(userId: String)
}
