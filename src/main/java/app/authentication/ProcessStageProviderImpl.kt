/*
 * Exposes the stage relay held by StageStore as an observable, subscribed and observed on the
 * schedulers chosen by SchedulersProvider.
 */
package app.authentication

import app.auth.StageStore
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import com.cydaza.rider.domain.authenticator.model.ProcessStage

class ProcessStageProviderImpl(
  private val stageResource: StageStore,
  private val threadScheduler: SchedulersProvider
) : ProcessStageProvider {

  override fun execute(): Observable<ProcessStage> {
    return stageResource.getStageRelay()
      .applyObservableScheduler(threadScheduler)
  }
}
