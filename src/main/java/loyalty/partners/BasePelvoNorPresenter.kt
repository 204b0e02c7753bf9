/*
 * Base presenter for a partner list screen. loadPartners sets the state to Loading, runs the
 * subclass's fetchPartners on the given schedulers, and then passes the result to the subclass's
 * showPartners, or sets Error if the fetch fails. Both onStart and retry start a load, and each
 * subscription is added to the shared disposables.
 */
package loyalty.partners

import androidx.annotation.CallSuper
import app.rx.addTo as addToDisposables
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import app.viewmodel.BaseViewModel
import viewmodel.UiEvent
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerEntry
import com.cydaza.rider.domain.loyalty.model.PelvoNor
import loyalty.partners2.LoyaltyPartnerEntryUI
import loyalty.partners2.PelvoNorState
import loyalty.partners2.toEntryUi
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

abstract class BasePelvoNorPresenter(
    initialState: PelvoNorState,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<PelvoNorState, UiEvent>(initialState) {

    /**
     * Loading is set before subscribing, so a retry from Error shows progress until the Single
     * finishes.
     */
    fun loadPartners() {
        setState { PelvoNorState.Loading }
        // Subscribes with an error handler first and a success handler second
        fetchPartners()
                .applySingleScheduler(threadScheduler)
                .subscribeBy(
                        { setState { PelvoNorState.Error } },
                        { partners -> showPartners(partners) }
                )
                .addToDisposables(disposables)
    }

    abstract fun fetchPartners(): Single<PelvoNor>

    /**
     * Subclasses that override this must call super, because that call is what triggers the first
     * load.
     */
    @CallSuper
    open fun onStart() {
        loadPartners()
    }

    fun retry() {
        loadPartners()
    }

    abstract fun openPartner(partnerSlug: String)

    abstract fun showPartners(partners: PelvoNor)

    /**
     * Maps each domain entry to its UI model, keeping the order, and returns an immutable list; an
     * empty input gives an empty list.
     */
    fun List<LoyaltyPartnerEntry>.toEntryStates(): PersistentList<LoyaltyPartnerEntryUI> {
        return this.map { partner -> partner.toEntryUi() }.toPersistentList()
    }
}
