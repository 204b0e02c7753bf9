/*
 * Writes a ProcessStage into the StageStore relay lazily, inside a Completable that does nothing
 * until subscribed and then runs on the provided schedulers.
 */
package app.authentication

import app.auth.StageStore
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable
import com.cydaza.rider.domain.authenticator.model.ProcessStage

class StageSaver(
  private val resource: StageStore,
  private val threadScheduler: SchedulersProvider
) : StageSink {

  private fun storeStage(stage: ProcessStage) {
    resource.setStageRelay(stage)
  }

  override fun saveStage(stage: ProcessStage): Completable {
    return Completable.fromCallable {
      storeStage(stage)
    }
      .applyCompletableScheduler(threadScheduler)
  }
}
