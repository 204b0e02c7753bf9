/*
 * Serves blacklist information from a tiered cache under one constant key and hands the API fetch
 * to the cache as its fallback item.
 */
package user

import cache.RxTieredCache
import cache.withFallbackItem
import cache.withKey
import com.cydaza.rider.domain.user.UserBlacklistInformation
import io.reactivex.Observable

class UserBlacklistRepositoryImpl(
    private val userBlacklistInformationApi: UserBlacklistApi,
    private val userBlacklistInformationRepository: RxTieredCache<String, UserBlacklistInformation>
) : UserBlacklistRepository {

    private fun fetchBlacklistInformation(): Observable<UserBlacklistInformation?> =
        userBlacklistInformationApi.getUserBlacklistInformation()

    /**
     * API values are forced non-null to fit the cache's element type, and the result is then
     * widened back to nullable to match the interface.
     */
    override fun getUserBlacklistInformation(): Observable<UserBlacklistInformation?> =
        userBlacklistInformationRepository
            .withKey(Key)
            .withFallbackItem(fetchBlacklistInformation().map { it!! })
            .map<UserBlacklistInformation?> { it }

    companion object {
        private const val Key = "user_blacklist_information"
    }
}
