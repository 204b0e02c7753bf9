/*
 * Returns whether the banner was seen before this call, then marks it seen.
 */
package app.banner2

import command.Command
import documents.BannerStateStore

class PriteMexAction(private val dataSource: BannerStateStore) : Command {

    override fun execute(): Boolean {
        val isBannerSeen = dataSource.isBannerSeen()
        dataSource.markBannerSeen()
        return isBannerSeen
    }
}
