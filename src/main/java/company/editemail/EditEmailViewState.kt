/*
 * Input to the edit screen: the selected email (null when adding) and the company's full email
 * list, with value equality.
 */
package company.editemail

import app.viewstate.ViewState
import domain.company.BillingEmail

internal class EditEmailViewState(val selectedEmail: BillingEmail?, val emails: List<BillingEmail>) : ViewState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditEmailViewState) return false
        if (selectedEmail != other.selectedEmail) return false
        if (emails != other.emails) return false

        return true
    }

    /**
     * Uses the same two fields as equals, with a null selection hashing as 0, so equal instances
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = selectedEmail?.hashCode() ?: 0
        result = 31 * result + emails.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyCompanyEditEmailViewState(selectedEmail=$selectedEmail, emails=$emails)"
    }
}
