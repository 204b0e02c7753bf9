package app.auth

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.cydaza.rider.domain.authenticator.model.AuthStage

class UiStageStore {

    private val uiStageSubject: BehaviorSubject<AuthStage> = BehaviorSubject.create()

    /**
     * The subject is returned as Observable, so setUiStageSubject values reach its subscribers.
     */
    fun getUiStageSubject(): Observable<AuthStage> = uiStageSubject

    fun setUiStageSubject(newUIStage: AuthStage) {
        uiStageSubject.onNext(newUIStage)
    }
}
