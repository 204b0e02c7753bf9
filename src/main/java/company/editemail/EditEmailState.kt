/*
 * Immutable snapshot of everything the edit-email screen renders: texts, entered email, error
 * message, loading and visibility flags. The presenter replaces it whole through copy.
 */
package company.editemail

import app.company.billing.BillingContactEmailState

internal data class EditEmailState(
    val title: String,
    val subtitle: String?,
    val label: String?,
    val email: BillingContactEmailState?,
    val isLoading: Boolean,
    val deleteIsLoading: Boolean,
    val emailHasBeenEdited: Boolean,
    val saveIsActive: Boolean,
    val errorString: String?,
    val deleteIsVisible: Boolean,
    val focusInEmailField: Boolean
) {
    /**
     * Prints all eleven fields under the name MyCompanyEditEmailState.
     */
    override fun toString(): String {
        return "MyCompanyEditEmailState(title=$title, subtitle=$subtitle, label=$label, email=$email" +
            ", isLoading=$isLoading, deleteIsLoading=$deleteIsLoading, emailHasBeenEdited=$emailHasBeenEdited" +
            ", saveIsActive=$saveIsActive, errorString=$errorString, deleteIsVisible=$deleteIsVisible" +
            ", focusInEmailField=$focusInEmailField)"
    }
}
