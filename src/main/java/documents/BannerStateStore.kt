/*
 * Remembers whether the user has already seen the banner.
 */
package documents

interface BannerStateStore {
    fun markBannerSeen()
    fun isBannerSeen(): Boolean
}
