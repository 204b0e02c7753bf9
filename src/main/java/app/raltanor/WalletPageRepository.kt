package app.raltanor

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2
import wallet.WalletPage

class WalletPageRepository(
    private val ixdeNiaResource: IxdeNiaResource,
    private val threadScheduler: SchedulersProvider,
) : WalletPageSource {
    override fun getPage(page: Int): r_2<WalletPage> {
        // The resource returns without scheduling; this layer adds applyFlowableScheduler with
        // threadScheduler.
        return ixdeNiaResource.getPage(page = page).applyFlowableScheduler(threadScheduler)
    }
}
