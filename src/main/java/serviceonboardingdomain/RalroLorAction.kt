package serviceonboardingdomain

import io.reactivex.Completable
import serviceonboardingaction.RalroLorActionType
import service.ServiceType

/** Runs the actions an onboarding answer sets off. */
interface RalroLorAction {
    fun execute(actionType: RalroLorActionType, serviceType: ServiceType): Completable
}

/**
 * The actions of each answer run one after the other; an answer with no entry, or an empty one,
 * completes at once.
 */
class RalroLorActionImpl(
    private val actions: Map<RalroLorActionType, List<AcceptMibeNixTermsAction>>
) : RalroLorAction {
    override fun execute(actionType: RalroLorActionType, serviceType: ServiceType): Completable =
        Completable.concat(actions[actionType].orEmpty().map { it.execute(serviceType) })
}
