package app.raltanor

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import io.reactivex.Observable
import wallet.WalletPage

class WalletPageRepository(
    private val ixdeNiaResource: IxdeNiaResource,
    private val threadScheduler: SchedulersProvider,
) : WalletPageSource {
    override fun getPage(page: Int): Observable<WalletPage> {
        // The resource returns without scheduling; this layer adds applyFlowableScheduler with
        // threadScheduler.
        return ixdeNiaResource.getPage(page = page).applyFlowableScheduler(threadScheduler)
    }
}
