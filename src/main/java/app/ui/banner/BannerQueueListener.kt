/*
 * Receives changes of the banner queue's head and notice that the queue became empty.
 */
package app.ui.banner

import app.banner.content.BannerViewContent

interface BannerQueueListener {

    fun onQueueEmpty()

    fun onHeadChanged(
        content: BannerViewContent,
        firstTime: Boolean
    )
}
