package app.raltanor

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2

class ReceiptUrlRepository(
    private val threadScheduler: SchedulersProvider,
    private val ixdeNiaResource: IxdeNiaResource,
) : ReceiptUrlSource {
    override fun getReceiptUrl(id: String): r_2<String> {
        // Same scheduling as WalletPageRepository. Note that the constructor takes threadScheduler
        // first here.
        return ixdeNiaResource.fetchReceiptUrl(id).applyFlowableScheduler(threadScheduler)
    }
}
