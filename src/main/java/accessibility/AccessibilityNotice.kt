package accessibility

import eventcounter.EventCounterResource
import eventcounter.StorageMode

/** Whether the home has already told a rider using a screen reader about the accessibility settings. */
interface HasAccessibilityBeenShowed {
    fun execute(): Boolean
}

/** Records that the accessibility notice was given, so it is given only once. */
interface MarkAccessibilityAsSeen {
    fun execute()
}

/** The notice's flag is a persistent event counter, as the onboarding flags are: above zero means given. */
class HasAccessibilityBeenShowedImpl(private val eventCounter: EventCounterResource) : HasAccessibilityBeenShowed {
    override fun execute(): Boolean = eventCounter.count(ACCESSIBILITY_NOTICE, StorageMode.PERSISTENT) > 0
}

class MarkAccessibilityAsSeenImpl(private val eventCounter: EventCounterResource) : MarkAccessibilityAsSeen {
    override fun execute() {
        eventCounter.increment(ACCESSIBILITY_NOTICE, StorageMode.PERSISTENT)
    }
}

private const val ACCESSIBILITY_NOTICE = "accessibility_notice_shown"
