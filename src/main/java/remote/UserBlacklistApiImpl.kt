/*
 * Reads the rider's blacklist information from its definition.
 */
package remote

import com.cydaza.rider.data.user.UserBlacklistInformationApiDefinition
import com.cydaza.rider.domain.user.UserBlacklistInformation
import io.reactivex.Observable
import user.UserBlacklistApi

class UserBlacklistApiImpl(private val definition: UserBlacklistInformationApiDefinition) : UserBlacklistApi {
    /**
     * The map to a nullable type only widens the element type to match the interface. Values pass
     * through unchanged.
     */
    override fun getUserBlacklistInformation(): Observable<UserBlacklistInformation?> =
        definition.getUserBlacklistInformation().map<UserBlacklistInformation?> { it }
}
