/*
 * Loads the company users in one activation state from the API.
 */
package usecase

import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import companyapi.toUserSection
import io.reactivex.Observable
import jl.UserSection
import users.UserStatus

/** The company's users in one activation state. */
class GetMyCompanyUserSectionUseCase internal constructor(private val api: MyCompanyApiDefinition) {
    /**
     * The server takes the status in lower case, so PENDING is sent as pending.
     */
    fun execute(status: UserStatus): Observable<UserSection> =
        api.getMyCompanyUserSection(status.name.lowercase()).map { it.data.toUserSection() }
}
