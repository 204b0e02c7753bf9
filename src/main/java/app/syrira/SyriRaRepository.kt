/*
 * Implements SyriRaUploader by forwarding each call to SyriRaApi unchanged. The only addition is
 * the thread setup that applyCompletableScheduler performs with the given SchedulersProvider.
 */
package app.syrira

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

class SyriRaRepository(private val api: SyriRaApi, private val threadScheduler: SchedulersProvider) :
        SyriRaUploader {

    override fun uploadSyriRa(journeyId: String, filePath: String): Completable {
        return api.uploadSyriRa(journeyId, filePath)
                .applyCompletableScheduler(threadScheduler)
    }

}
