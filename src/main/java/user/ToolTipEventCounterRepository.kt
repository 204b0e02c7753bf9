/*
 * Enforces tooltip display limits with a persistent event counter, keyed by each tooltip's key.
 */
package user

import eventcounter.EventCounterResource
import eventcounter.StorageMode

class ToolTipEventCounterRepository constructor(
    private val eventCounterResource: EventCounterResource
) : ToolTipRepository {

    override fun incrementShowCount(toolTip: TooltipType) =
        eventCounterResource.increment(toolTip.key, toolTip.maxShowingTimes, StorageMode.PERSISTENT)

    /**
     * True while the stored count is below the limit: with maxShowingTimes 3, counts 0 to 2 allow
     * showing and 3 does not.
     */
    override fun canShow(toolTip: TooltipType) =
        eventCounterResource.count(toolTip.key, StorageMode.PERSISTENT) < toolTip.maxShowingTimes

    override fun resetShowCount(toolTip: TooltipType) =
        eventCounterResource.reset(toolTip.key, StorageMode.PERSISTENT)
}
