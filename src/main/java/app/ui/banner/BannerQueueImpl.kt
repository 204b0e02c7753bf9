/*
 * Keeps pending banners ordered by priority and allows one per type through enqueue. After every
 * change it tells the listener which banner is at the head, or that none is left.
 */
package app.ui.banner

import app.banner.Banner
import app.banner.content.BannerViewContent
import java.util.PriorityQueue

internal class BannerQueueImpl : BannerQueue {

    // Highest priority banner sits at the head of the queue
    private val queue = PriorityQueue(
        CAPACITY,
        Comparator<BannerViewContent> { lhs, rhs ->
            compareValues(rhs.priorityOf(), lhs.priorityOf())
        }
    )

    private var callback: BannerQueueListener? = null

    override fun clear() = runAndNotifyHead {
        queue.clear()
    }

    override fun setCallback(callback: BannerQueueListener) {
        this.callback = callback
    }

    override fun enqueue(banner: BannerViewContent) = runAndNotifyHead {
        // Replacing rather than adding keeps at most one banner per type, as long as banners enter
        // only through enqueue.
        removeFirstOfType(banner.type)
        queue.add(banner)
    }

    override fun removeByType(type: Banner.BannerType) = runAndNotifyHead {
        removeFirstOfType(type)
    }

    private fun removeFirstOfType(type: Banner.BannerType) {
        queue.firstOrNull { it.type == type }?.let {
            queue.remove(it)
        }
    }

    private fun BannerViewContent.priorityOf(): Int {
        return Banner.priorityOf(
            type = type,
            style = Banner.BannerStyle.fromValue(style.value)
        )
    }

    // Runs the operation and reports the resulting head of the queue to the callback
    private fun runAndNotifyHead(op: () -> Unit) {
        val head = queue.peek()
        op.invoke()

        val newHead = queue.peek()

        // firstTime is true when a different banner became head and false when the head stayed the
        // same. A queue that was empty and stays empty produces no call.
        when {
            head != newHead && newHead != null -> {
                callback?.onHeadChanged(newHead, firstTime = true)
            }
            head == newHead && newHead != null -> {
                callback?.onHeadChanged(newHead, firstTime = false)
            }
            head != newHead && newHead == null -> {
                callback?.onQueueEmpty()
            }
        }
    }

    private companion object {
        /**
         * This is only the initial capacity; the PriorityQueue grows past ten.
         */
        const val CAPACITY = 10
    }
}
