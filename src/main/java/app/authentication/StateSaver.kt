/*
 * Writes an AuthStage into the UI stage store lazily, inside a Completable that only runs on
 * subscription, using the provided schedulers; AuthErrorHandler merges this same subject into its
 * stage stream.
 */
package app.authentication

import app.auth.UiStageStore
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable
import com.cydaza.rider.domain.authenticator.model.AuthStage

class StateSaver(
  private val resource: UiStageStore,
  private val threadScheduler: SchedulersProvider
) : StateSink {

  private fun storeState(stage: AuthStage) {
    resource.setUiStageSubject(stage)
  }

  override fun saveState(stage: AuthStage): Completable {
    return Completable.fromCallable {
      storeState(stage)
    }
      .applyCompletableScheduler(threadScheduler)
  }
}
