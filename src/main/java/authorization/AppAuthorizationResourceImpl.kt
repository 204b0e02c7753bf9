/*
 * Stores each account's OAuth tokens in a tiered cache keyed by user id. Every save and remove is
 * mirrored to the exporter. Reads come from the cache alone.
 */
package authorization

import analytics3.AnalyticsTrackerBase
import cache.RxTieredCache
import com.cydaza.rider.domain.authorization.OAuthAuthorizationForUser
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization

/** Keeps each account's tokens in the account cache, by user id, and hands them to the exporter. */
class AppAuthorizationResourceImpl(
    private val authExporter: AuthExporter,
    private val analyticsService: AnalyticsTrackerBase,
    private val accountRepository: RxTieredCache<String, OAuthAuthorizationForUser>
) : AppAuthorizationResource {

    /**
     * Order: cache first, then exporter, then the token version reported to analytics.
     */
    override fun save(userId: String, authorization: OAuthAuthorization) {
        accountRepository.put(OAuthAuthorizationForUser(userId, authorization))
        authExporter.save(userId, authorization)
        analyticsService.setTokenVersion(authorization.tokenVersion.name)
    }

    /**
     * Null when the cache holds no entry for this user.
     */
    override fun get(userId: String): OAuthAuthorization? = accountRepository.getByKey(userId)?.authorization

    /**
     * Removes only this user's cache entry.
     */
    override fun remove(userId: String) {
        accountRepository.remove(userId)
        // The exporter is cleared entirely, not just for this user.
        authExporter.clear()
    }
}
