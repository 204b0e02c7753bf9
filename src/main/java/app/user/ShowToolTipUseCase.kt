package app.user

import io.reactivex.Observable
import user.TooltipType

/** Whether a tooltip may show now; markAsShown counts this showing. */
interface ShowToolTipUseCase {
    fun executeScheduled(toolTip: TooltipType, markAsShown: Boolean = true): Observable<Boolean>
}
