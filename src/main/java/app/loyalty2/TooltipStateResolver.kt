/*
 * Picks the tooltip state by asking whether the action-button tooltip is due, without marking it
 * shown. The result is TooltipV2State only if the tooltip is due and either the experiment is off
 * or the user has dropped off. A failed check counts as false, only the first value is used, and
 * an empty stream gives NoneState.
 */
package app.loyalty2

import app.user.ShowToolTipUseCase
import io.reactivex.Single
import experiments.GetExperimentVariantUseCase
import user.TooltipType
import user.UserRepository
import variants.ExperimentId
import experiments.isEnabled

class TooltipStateResolver(
    private val shouldShowTooltip: ShowToolTipUseCase,
    private val getExperimentVariantUseCase: GetExperimentVariantUseCase,
    private val userResource: UserRepository
) : TooltipStateSource {

    // The second parameter is left at its default value.
    override fun execute(): Single<TooltipState> =
        shouldShowTooltip.executeScheduled(
            TooltipType.CydazaClubActionButton,
            markAsShown = false
        ).onErrorReturnItem(false)
            .map { resolveTooltipState(it) }
            .first(TooltipState.NoneState)

    private fun resolveTooltipState(shouldShowCydazaClubTooltip: Boolean): TooltipState =
        if (shouldShowCydazaClubTooltip && showTooltipV2()) {
            TooltipState.TooltipV2State
        } else {
            TooltipState.NoneState
        }

    /**
     * The check short-circuits: while the experiment is disabled, the user is never read.
     */
    private fun showTooltipV2(): Boolean =
        isExperimentEnabled().not() || userHasDroppedOff()

    fun isExperimentEnabled(): Boolean =
        getExperimentVariantUseCase.execute(ExperimentId.CYDAZA_CLUB_TOOLTIP).isEnabled()

    /**
     * A null user counts as not having dropped off.
     */
    private fun userHasDroppedOff(): Boolean =
        userResource.getUser()?.hasDoneFirstDropOff == true
}
