package app.user

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import user.ToolTipRepository
import user.TooltipType

/** Whether a tooltip may still show (fewer times than its maximum); showing it counts when [markAsShown]. */
class ShowToolTipInteractor(
    private val toolTipRepository: ToolTipRepository,
    private val threadScheduler: SchedulersProvider,
) : ShowToolTipUseCase {

    override fun executeScheduled(toolTip: TooltipType, markAsShown: Boolean): Observable<Boolean> =
        Observable.fromCallable {
            toolTipRepository.canShow(toolTip).also { canShow ->
                if (canShow && markAsShown) toolTipRepository.incrementShowCount(toolTip)
            }
        }.applyObservableScheduler(threadScheduler)
}
