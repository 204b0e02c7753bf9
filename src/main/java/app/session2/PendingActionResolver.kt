/*
 * Decides the next journey action from results that other screens left in the state reader. It
 * first checks the label, id prompt and contact info results for success or cancel. If none is
 * set, it checks for a pending call or fallback route, then for a dismissed payment, which
 * releases the action stored under the payment key. storePendingAction fills the same action store
 * that resolution later removes from.
 */
package app.session2

import app.contactinfo.ContactInfoResult
import app.idnumber.IdPromptDestination
import app.idnumber.IdPromptResult
import app.journey.flow.PendingAction
import app.journey.stops.NordaVanView
import app.journey5.NordaVanActions
import app.lannevik.LanneVikRoute
import app.lannevik.LanneVikView
import calls.CallStatus
import calls.CallStatusKey
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.presentation.zensaro.ZensaRoResult
import com.cydaza.rider.presentation.zensaro.ZensaRoView
import scheduling.isPresent
import kotlin.reflect.KClass
import payment.flow.PaymentResult
import payment.flow.PaymentStateHolder
import presentation.base.StatefulScreen
import viewactions.ActionStore
import viewstate.StateReader

class PendingActionResolver(
    private val resultLoader: StateReader,
    private val saveNordaVanUI: NordaVanActions,
    private val pendingActionStore: ActionStore,
) : PendingActionHandler {

    override fun storePendingAction(view: KClass<out StatefulScreen>, pendingAction: PendingAction) {
        pendingActionStore.setAction(view, pendingAction)
    }

    override fun getPendingAction(): PendingAction = resolveAction()

    private fun saveZensaRo(labels: List<JourneyLabel>) = saveNordaVanUI.setLabels(labels)

    private fun resolveAction(): PendingAction =
        when (firstResolvedStatus()) {
            ResolutionStatus.SUCCESS -> PendingAction.ContinueCreatingJourneyPendingAction
            ResolutionStatus.CANCEL -> PendingAction.CancelCreatingJourneyPendingAction
            // Reached only when none of the three screen results is set. A blocking state wins,
            // and the payment state is then never read.
            null -> when {
                hasBlockingState() -> PendingAction.ReloadRefinementsAndCreateJourneyPendingAction
                // A dismissed payment returns the action stored for PaymentStateHolder; with none
                // stored, Nothing is returned.
                hasJourneyPendingAction() -> pendingActionStore.removeAction(PaymentStateHolder::class) as PendingAction?
                    ?: PendingAction.Nothing
                else -> PendingAction.Nothing
            }
        }

    /**
     * listOf evaluates all three lookups before firstOrNull picks one, so consumeState runs for
     * every key on each call. If both the label and id prompt results are set, the label result
     * wins by order.
     */
    private fun firstResolvedStatus(): ResolutionStatus? =
        listOf(
            zensaRoResult { labels -> saveZensaRo(labels) },
            idPromptResult(),
            loginResult(),
        ).firstOrNull { it.isPresent() }

    /**
     * || short-circuits, so the route state is read only when no call is pending.
     */
    private fun hasBlockingState(): Boolean = isCallPending() || isRouteSelectionPending()

    private fun loginResult(): ResolutionStatus? = when (resultLoader.consumeState(NordaVanView::class) as ContactInfoResult?) {
        is ContactInfoResult.Success -> ResolutionStatus.SUCCESS
        is ContactInfoResult.Cancel -> ResolutionStatus.CANCEL
        else -> null
    }

    private fun idPromptResult(): ResolutionStatus? = when (resultLoader.consumeState(IdPromptDestination::class) as IdPromptResult?) {
        is IdPromptResult.Success -> ResolutionStatus.SUCCESS
        is IdPromptResult.Cancel -> ResolutionStatus.CANCEL
        else -> null
    }

    private fun zensaRoResult(onZensaRoAdded: (List<JourneyLabel>) -> Unit): ResolutionStatus? =
        when (val result = resultLoader.consumeState(ZensaRoView::class) as ZensaRoResult?) {
            is ZensaRoResult.Success -> {
                // Labels are saved only on success, before SUCCESS is returned.
                onZensaRoAdded(result.funnel.zensaRo)
                ResolutionStatus.SUCCESS
            }
            ZensaRoResult.Cancel -> ResolutionStatus.CANCEL
            null -> null
        }

    private fun hasJourneyPendingAction(): Boolean =
        (resultLoader.consumeState(PaymentStateHolder::class) as? PaymentResult.Dismissed).isPresent()

    private fun isCallPending(): Boolean = resultLoader
        .consumeState<CallStatus>(CallStatusKey::class) is CallStatus.Pending

    private fun isRouteSelectionPending(): Boolean = resultLoader
        .consumeState<LanneVikRoute>(LanneVikView::class) is LanneVikRoute.Fallback

    /**
     * Outcome of a screen-result lookup; a null lookup means that screen left no result.
     */
    private enum class ResolutionStatus {
        SUCCESS,
        CANCEL,
    }
}
