/*
 * Keeps one relay of ProcessStage values. setStageRelay pushes each stage into it, and
 * getStageRelay exposes its observed stream.
 */
package app.auth

import com.cydaza.rider.domain.authenticator.model.ProcessStage
import relay.LogSink
import relay.RepositoryFactory

class StageStore {

    private val stageRelay: LogSink<ProcessStage> = RepositoryFactory.create()

    fun getStageRelay() = stageRelay.observe()

    fun setStageRelay(newStage: ProcessStage) {
        stageRelay.accept(newStage)
    }
}
