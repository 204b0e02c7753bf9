package app.user

import be0.r_2
import user.TooltipType

/** Whether a tooltip may show now; markAsShown counts this showing. */
interface ShowToolTipUseCase {
    fun executeScheduled(toolTip: TooltipType, markAsShown: Boolean = true): r_2<Boolean>
}
