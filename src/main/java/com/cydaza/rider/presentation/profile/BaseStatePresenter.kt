/*
 * Keeps the profile screen's state in a MutableStateFlow and sends one-off actions through two
 * streams that eventFlow() merges: a buffered channel and a shared flow. stateFlow() and
 * eventFlow() give subclasses read-only views to return as state and events. Subclasses change
 * state only through updateState and send actions only through sendEvent. RxJava subscriptions
 * they add to disposables are cleared when the view model is cleared.
 */
package com.cydaza.rider.presentation.profile

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.profile.screen.ProfileScreenState
import functional.Result
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import phonecheck.PhoneValidationResult

/**
 * The profile screen's presenter as the screen sees it: one state it draws, one-off actions it
 * handles, and the screen's callbacks. Actions sent with keep = true wait for the screen when it
 * is not collecting (a result that arrives while it is away); the others reach only a screen that
 * is collecting.
 */
abstract class BaseStatePresenter(initialState: ProfileScreenState) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)
    /**
     * Channel.BUFFERED holds up to the default capacity of 64 while nobody collects. Through
     * receiveAsFlow, each action reaches exactly one collector and is then removed. Once the
     * buffer is full, trySend fails and the action is lost.
     */
    private val keptEvents = Channel<ProfileAction>(Channel.BUFFERED)
    /**
     * There is no replay, so an action emitted with no subscriber is dropped. The 16 extra slots
     * let tryEmit succeed without suspending while subscribers lag, and tryEmit returns false once
     * those slots are full.
     */
    private val liveEvents = MutableSharedFlow<ProfileAction>(extraBufferCapacity = 16)

    protected val disposables = CompositeDisposable()

    abstract val state: StateFlow<ProfileScreenState>
    abstract val events: Flow<ProfileAction>

    /**
     * A snapshot of the state at the moment of reading; it does not follow later updates.
     */
    protected val currentState: ProfileScreenState get() = mutableState.value

    protected fun stateFlow(): StateFlow<ProfileScreenState> = mutableState

    protected fun eventFlow(): Flow<ProfileAction> = merge(keptEvents.receiveAsFlow(), liveEvents)

    /**
     * The reducer takes no argument and reads currentState itself. If the result equals the
     * current value, StateFlow does not notify collectors.
     */
    protected fun updateState(reducer: () -> ProfileScreenState) {
        mutableState.value = reducer()
    }

    protected fun sendEvent(event: ProfileAction, keep: Boolean = false) {
        // Neither call suspends, so actions can be sent from plain callbacks such as Rx
        // subscribers. A failed send is ignored.
        if (keep) keptEvents.trySend(event) else liveEvents.tryEmit(event)
    }

    /**
     * clear() disposes every held subscription but leaves the container usable for new ones.
     */
    override fun onCleared() {
        disposables.clear()
    }

    abstract fun checkPermissions()
    abstract fun loadProfile()
    abstract fun onAddressChanged(address: String)
    abstract fun onDeleteAccountClick()
    abstract fun onCancelEdit()
    abstract fun onBackPressed()
    abstract fun onHelpClick()
    abstract fun onLogoutClick()
    abstract fun onPersonalDataClick()
    abstract fun onEmailChanged(email: String)
    abstract fun onCloseClick()
    abstract fun onImagePicked(bitmap: Bitmap?)
    abstract fun onImagePickerAvailable(success: Boolean)
    abstract fun onEditNameClick()
    abstract fun onPhotoClick()
    abstract fun onEditSurnameClick()
    abstract fun onNameChanged(name: String)
    abstract fun onNationalIdChanged(nationalId: String)
    abstract fun onEditEmailClick()
    abstract fun onPhoneClick()
    abstract fun onPhoneValidationResult(result: Result<PhoneValidationResult.Failure, PhoneValidationResult.Success>)
    abstract fun onSaveClick()
    abstract fun onMarketingToggled(value: Boolean)
    abstract fun onEditProfileClick()
    abstract fun onPersonalInfoLoad()
    abstract fun onSurnameChanged(surname: String)
    abstract fun onPermissionRequest()
    abstract fun onNavigateBack()
    abstract fun onEditAddressClick()
}
