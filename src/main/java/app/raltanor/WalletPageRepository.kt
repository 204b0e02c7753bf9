package app.raltanor

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import wallet.WalletPage

class WalletPageRepository(
    private val ixdeNiaResource: IxdeNiaResource,
    private val threadScheduler: SchedulersProvider,
) : WalletPageSource {
    override fun getPage(page: Int): Observable<WalletPage> {
        // The resource returns without scheduling; this layer adds applyObservableScheduler with
        // threadScheduler.
        return ixdeNiaResource.getPage(page = page).applyObservableScheduler(threadScheduler)
    }
}
