package app.auth

import be0.r_2
import df0.b_2
import com.cydaza.rider.domain.authenticator.model.AuthStage

class UiStageStore {

    private val uiStageSubject: b_2<AuthStage> = b_2.create()

    /**
     * The subject is returned as r_2, so setUiStageSubject values reach its subscribers.
     */
    fun getUiStageSubject(): r_2<AuthStage> = uiStageSubject

    fun setUiStageSubject(newUIStage: AuthStage) {
        uiStageSubject.onNext(newUIStage)
    }
}
