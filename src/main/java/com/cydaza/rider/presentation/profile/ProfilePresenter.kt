/*
 * Drives a profile screen by holding a ProfileScreenState that BaseStatePresenter exposes as
 * `state`, and by emitting one-off ProfileAction values on `events`. loadProfile fetches the user,
 * maps it to a UI form and keeps that form as a snapshot, so hasUnsavedChanges can later compare
 * it with the edited content. The change handlers copy the current content with the new value and
 * enable saving. onPersonalInfoLoad sends the edited content to updateUser and maps API or form
 * errors back onto individual fields. The remaining handlers toggle dialog flags, start phone
 * validation or the camera permission flow, or hand off to the navigators.
 */
package com.cydaza.rider.presentation.profile

import app.session2.LogoutUseCase
import app.session2.UserProfileSource
import analytics3.AnalyticsTrackerBase
import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import api.ApiException
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.permission.PermissionDescriptor
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequesterResult
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionStatus as PermissionResult
import com.cydaza.rider.permission.PermissionComponent as PermissionResultKey
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import form.FormError
import form.FormException
import avatar3.AvatarImage
import app.user.UpdateUserUseCase
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import logging.logger
import functional.Result as Outcome
import phonevalidation.PhoneValidationListener
import phonevalidation.PhoneValidator
import phonecheck.PhoneValidationResult
import app.profile.screen.ProfileFieldValue
import app.profile.screen.ProfileNavigator
import app.profile.screen.ProfileScreenState
import app.profile.screen.ProfileActionHandler as ProfileSourceKey
import app.profile.screen.ProfileState
import app.profile.screen.toDomainProfile
import app.profile.screen.toProfileUi
import resources.ResourceProvider as ResourcesProvider
import viewstate.StateReader
import disposables.addTo
import payment.list.ignoreResult
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler as applySchedulers
import app.viewstate.ViewStateReader
import app.navigation2.WebNavigator
import com.cydaza.rider.presentation.profile.ProfileArguments as ProfileSource
import java.util.NoSuchElementException

/**
 * The default initial state is loading with input disabled, so the screen stays read-only until
 * the first successful emission in loadProfile turns input on.
 */
@StabilityInferred(parameters = 0)
class ProfilePresenter(
    initialState: ProfileScreenState = ProfileScreenState(
        isLoading = true,
        isInputEnabled = false
    ),
    private val updateUser: UpdateUserUseCase,
    private val getProfileUseCase: UserProfileSource,
    private val performLogoutRitualUseCase: LogoutUseCase,
    private val navigator: ProfileNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val phoneValidator: PhoneValidator,
    private val permissionChecker: PermissionRequester,
    private val resultLoader: StateReader,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val webNavigator: WebNavigator,
    private val threadScheduler: SchedulersProvider,
    private val viewStateLoader: ViewStateReader,
    private val resourcesProvider: ResourcesProvider
) : BaseStatePresenter(initialState) {

    /**
     * Snapshot of the form from the last successful profile load. Only loadProfile assigns it, and
     * while it is null hasUnsavedChanges returns false.
     */
    private var savedForm: ProfileState? = null
    /**
     * Kept from the last profile load so that country flags can be resolved again after phone
     * validation and after a save. While it is null, every derived flag is null.
     */
    private var mobileData: MobileData? = null

    /**
     * Read once on first access and cached, so every analytics event reuses the same section. When
     * no stored arguments are found it falls back to false with Section.UNKNOWN.
     */
    val lazyProfileSource: ProfileSource by lazy {
        viewStateLoader.consumeState<ProfileSource>(ProfileSourceKey::class)
            ?: ProfileSource(false, ProfileSource.Section.UNKNOWN)
    }

    override val state: StateFlow<ProfileScreenState> = stateFlow()
    override val events: Flow<ProfileAction> = eventFlow()

    /**
     * Reads a stored permission result. GRANTED emits PermissionGranted with a second argument of
     * true, and PERMANENT_DENIED raises the permanently-denied dialog. Any other result, or no
     * stored result, leaves the state unchanged.
     */
    override fun checkPermissions() {
        (resultLoader.consumeState(PermissionResultKey::class) as PermissionRequesterResult?)?.let {
            when (it.permissionResult) {
                PermissionRequester2.PermissionResult.GRANTED -> sendEvent(ProfileAction.PermissionGranted, true)
                PermissionRequester2.PermissionResult.PERMANENT_DENIED -> updateState {
                    currentState.copy(showPermanentlyDeniedPermissionDialog = true)
                }
                else -> Unit
            }
        }
    }

    /**
     * The `false` argument is passed to fetchUserProfile on every load. The Viewed event is
     * tracked right after subscribing, so it fires on each call whether or not the fetch succeeds,
     * including reloads from onEditProfileClick.
     */
    override fun loadProfile() {
        getProfileUseCase.fetchUserProfile(false)
            .applySchedulers(threadScheduler)
            .subscribeBy(
                onError = {
                    updateState {
                        // A failed fetch ends loading and shows the generic error, but leaves
                        // input disabled.
                        currentState.copy(
                            isLoading = false,
                            isGenericError = true
                        )
                    }
                },
                onNext = { profile ->
                    val data = profile.mobileData
                    mobileData = data
                    val flag = data?.getCountryFlagFromCode(profile.user.phoneNumber.countryCode.orEmpty())
                    val form = profile.user.toProfileUi(flag, resourcesProvider)
                    updateState {
                        currentState.copy(
                            isLoading = false,
                            isInputEnabled = true,
                            content = form
                        )
                    }
                    savedForm = form
                }
            ).addTo(disposables)
        analyticsService.trackEvent(ProfileEvent.Viewed(lazyProfileSource.section))
    }

    override fun onAddressChanged(address: String) {
        // homeAddress is nullable. When it is absent, a new ProfileFieldValue holding only the
        // typed value is created instead of copying one.
        val homeAddress = currentState.content.homeAddress
        updateState {
            currentState.copy(
                isSaveButtonEnabled = true,
                content = currentState.content.copy(
                    homeAddress = homeAddress?.copy(value = address) ?: ProfileFieldValue(value = address)
                )
            )
        }
    }

    override fun onDeleteAccountClick() {
        // Shows the avatar selector dialog.
        updateState {
            currentState.copy(showAvatarSelectorDialog = true)
        }
    }

    override fun onCancelEdit() {
        updateState {
            currentState.copy(showAvatarSelectorDialog = false)
        }
    }

    override fun onBackPressed() {
        // When edits differ from the loaded snapshot, the unsaved-changes dialog is shown and
        // navigation is held back. Otherwise the screen goes back at once.
        if (hasUnsavedChanges()) {
            updateState {
                currentState.copy(showUnsavedChangesDialog = true)
            }
            return
        }
        navigator.goBack()
    }

    override fun onHelpClick() {
        sendEvent(ProfileAction.OpenHelp)
    }

    fun sendPhoneValidation(
        countryCode: String,
        phone: String
    ) {
        // Starts validation for the given prefix and number. The outcome comes back through
        // onPhoneValidationResult.
        phoneValidator.launch(PhoneInfo(countryCode, phone))
    }

    override fun onLogoutClick() {
        // Opens the change-password screen.
        navigator.openChangePassword()
    }

    override fun onPersonalDataClick() {
        analyticsService.trackEvent(ProfileEvent.PersonalData())
        // Opens the support URL built for DeleteAccountRoute, passing authenticated = true.
        webNavigator.openUrl(
            url = getHelpInAppUrlUseCase.buildUrl(Route2.DeleteAccountRoute),
            authenticated = true
        )
    }

    override fun onEmailChanged(email: String) {
        // email is non-null, so it is always copied. Any existing error on the field is kept by
        // copy.
        val current = currentState.content.email
        updateState {
            currentState.copy(
                isSaveButtonEnabled = true,
                content = currentState.content.copy(
                    email = current.copy(value = email)
                )
            )
        }
    }

    override fun onCloseClick() {
        // Hides the permanently-denied dialog before leaving for the main screen.
        updateState {
            currentState.copy(showPermanentlyDeniedPermissionDialog = false)
        }
        navigator.openMainScreen()
    }

    override fun onImagePicked(bitmap: Bitmap?) {
        // A picked bitmap replaces the avatar and enables saving. A null bitmap changes no state
        // and only emits OpenHelp.
        if (bitmap != null) {
            updateState {
                currentState.copy(
                    isSaveButtonEnabled = true,
                    content = currentState.content.copy(
                        avatarSourceState = AvatarImage.BitmapImage(bitmap)
                    )
                )
            }
        } else {
            sendEvent(ProfileAction.OpenHelp)
        }
    }

    override fun onImagePickerAvailable(success: Boolean) {
        // OpenHelp is emitted whatever the outcome. A failed outcome is also logged with a
        // NoSuchElementException.
        sendEvent(ProfileAction.OpenHelp)
        if (!success) {
            logger().error(NoSuchElementException("Gallery image not available")) {
                "We got an error trying to pick an image from the gallery."
            }
        }
    }

    override fun onEditNameClick() {
        // Shows the logout dialog.
        updateState {
            currentState.copy(showProfileLogoutDialog = true)
        }
    }

    override fun onPhotoClick() {
        analyticsService.trackEvent(ProfileEvent.PhotoClicked())
        // The progress flag is set before the logout use case starts, so the UI can reflect the
        // logout while it runs.
        updateState {
            currentState.copy(isLogoutInProgress = true)
        }
        // The subscription is passed to ignoreResult rather than added to disposables.
        performLogoutRitualUseCase.execute().applySchedulers(threadScheduler).subscribe().ignoreResult()
    }

    override fun onEditSurnameClick() {
        // Hides the logout dialog.
        updateState {
            currentState.copy(showProfileLogoutDialog = false)
        }
    }

    override fun onNameChanged(name: String) {
        val current = currentState.content.name
        updateState {
            currentState.copy(
                isSaveButtonEnabled = true,
                content = currentState.content.copy(name = current.copy(value = name))
            )
        }
    }

    override fun onNationalIdChanged(nationalId: String) {
        // nationalIDNumber is nullable and handled like homeAddress: it is copied when present and
        // created fresh when absent.
        val current = currentState.content.nationalIDNumber
        updateState {
            currentState.copy(
                isSaveButtonEnabled = true,
                content = currentState.content.copy(
                    nationalIDNumber = current?.copy(value = nationalId) ?: ProfileFieldValue(value = nationalId)
                )
            )
        }
    }

    override fun onEditEmailClick() {
        updateState {
            // Hides the permanently-denied dialog.
            currentState.copy(showPermanentlyDeniedPermissionDialog = false)
        }
    }

    override fun onPhoneClick() {
        // Validates the country code and number currently shown in the form, including any unsaved
        // edits.
        sendPhoneValidation(currentState.content.mobileCC, currentState.content.mobileNumber.value)
    }

    /**
     * A failed check emits PhoneCheckFailed with a second argument of true. A successful check
     * continues into startPhoneValidation.
     */
    override fun onPhoneValidationResult(result: Outcome<PhoneValidationResult.Failure, PhoneValidationResult.Success>) {
        phoneValidator.handleResult(
            result,
            object : PhoneValidationListener {
                override fun onError() {
                    sendEvent(ProfileAction.PhoneCheckFailed, true)
                }

                override fun onSuccess() {
                    startPhoneValidation()
                }
            }
        )
    }

    /**
     * On success the number field is replaced by a new ProfileFieldValue, which drops any error it
     * carried, and the flag is looked up from the new prefix. Failure emits PhoneCheckFailed.
     */
    fun startPhoneValidation() {
        phoneValidator.validate(
            { phoneInfo ->
                val flag = mobileData?.getCountryFlagFromCode(phoneInfo.prefix)
                updateState {
                    currentState.copy(
                        isSaveButtonEnabled = true,
                        content = currentState.content.copy(
                            mobileNumber = ProfileFieldValue(value = phoneInfo.phone),
                            mobileCC = phoneInfo.prefix,
                            flagUrl = flag
                        )
                    )
                }
            },
            { _ ->
                sendEvent(ProfileAction.PhoneCheckFailed, true)
            }
        )
    }

    override fun onSaveClick() {
        // Closes the avatar selector dialog before emitting Save.
        updateState {
            currentState.copy(showAvatarSelectorDialog = false)
        }
        sendEvent(ProfileAction.Save)
    }

    override fun onMarketingToggled(value: Boolean) {
        // Enables saving, even when the new value matches the loaded one.
        updateState {
            currentState.copy(
                isSaveButtonEnabled = true,
                content = currentState.content.copy(receivePromotions = value)
            )
        }
    }

    override fun onEditProfileClick() {
        // Clears the generic error and shows loading again before retrying the fetch.
        updateState {
            currentState.copy(isLoading = true, isGenericError = false)
        }
        loadProfile()
    }

    /**
     * Relies on equals of the content. For example, after a load the snapshot equals the content
     * and the result is false. After onNameChanged the name differs and the result is true. Before
     * any load it is false.
     */
    fun hasUnsavedChanges(): Boolean {
        val saved = savedForm
        return saved != null && saved != currentState.content
    }

    /**
     * Restores an editable state with saving enabled and emits ShowError. Both the unhandled form
     * errors and any non-API throwable use it.
     */
    private fun showSaveError() {
        updateState {
            currentState.copy(isLoading = false, isInputEnabled = true, isSaveButtonEnabled = true, isSaving = false)
        }
        sendEvent(ProfileAction.ShowError)
    }

    /**
     * Input is locked and isSaving is set before the request is built from the current content.
     * Each error path below unlocks the form and then tracks Updated with false. Success tracks
     * Updated with true and then closes with a result.
     */
    override fun onPersonalInfoLoad() {
        updateState {
            currentState.copy(isInputEnabled = false, isSaveButtonEnabled = false, isSaving = true)
        }
        updateUser.updateUser(currentState.content.toDomainProfile())
            .applySchedulers(threadScheduler)
            .subscribeBy(
                onError = { throwable ->
                    when (throwable) {
                        is ApiException -> {
                            // ApiException gets the same state reset as showSaveError, written out
                            // inline.
                            updateState {
                                currentState.copy(
                                    isLoading = false,
                                    isInputEnabled = true,
                                    isSaveButtonEnabled = true,
                                    isSaving = false
                                )
                            }
                            sendEvent(ProfileAction.ShowError)
                        }
                        is FormException -> {
                            when (throwable.error) {
                                is FormError.InvalidFields -> {
                                    // Field errors keyed by the profile field they belong to
                                    val errors = throwable.error.fields
                                        .associateBy { ProfileFieldKey.from(it.field) }
                                    // Captured before updateState. Every listed field has its
                                    // error replaced, so a field with no matching key has any
                                    // earlier error cleared to null. Absent homeAddress or
                                    // nationalIDNumber values stay null.
                                    val form = currentState.content
                                    updateState {
                                        currentState.copy(
                                            isLoading = false,
                                            isInputEnabled = true,
                                            isSaveButtonEnabled = true,
                                            isSaving = false,
                                            content = currentState.content.copy(
                                                id = form.id,
                                                name = form.name.copy(error = errors[ProfileFieldKey.NAME]?.message),
                                                surname = form.surname.copy(error = errors[ProfileFieldKey.SURNAME]?.message),
                                                email = form.email.copy(error = errors[ProfileFieldKey.EMAIL]?.message),
                                                mobileNumber = form.mobileNumber.copy(error = errors[ProfileFieldKey.MOBILE]?.message),
                                                homeAddress = form.homeAddress?.copy(
                                                    error = errors[ProfileFieldKey.HOME_ADDRESS]?.message
                                                ),
                                                nationalIDNumber = form.nationalIDNumber?.copy(
                                                    error = errors[ProfileFieldKey.NATIONAL_ID_NUMBER]?.message
                                                )
                                            )
                                        )
                                    }
                                }
                                else -> showSaveError()
                            }
                        }
                        else -> showSaveError()
                    }
                    analyticsService.trackEvent(ProfileEvent.Updated(lazyProfileSource.section, false))
                },
                onNext = { user ->
                    updateState {
                        // Uses the phone country code returned by the server, so the flag matches
                        // the saved number rather than the edited one.
                        val flag = mobileData?.getCountryFlagFromCode(user.phoneNumber.countryCode.orEmpty())
                        currentState.copy(
                            isInputEnabled = true,
                            isSaveButtonEnabled = false,
                            isSaving = false,
                            content = user.toProfileUi(flag, resourcesProvider)
                        )
                    }
                    analyticsService.trackEvent(ProfileEvent.Updated(lazyProfileSource.section, true))
                    navigator.closeWithResult()
                }
            ).addTo(disposables)
    }

    override fun onSurnameChanged(surname: String) {
        val current = currentState.content.surname
        // Works like onNameChanged, for the surname.
        updateState {
            currentState.copy(
                isSaveButtonEnabled = true,
                content = currentState.content.copy(surname = current.copy(value = surname))
            )
        }
    }

    override fun onPermissionRequest() {
        // The callback closes the avatar selector dialog for any result. GRANTED emits
        // PermissionGranted, and anything else routes to the camera permission descriptor screen.
        permissionChecker.requestPermissions(PermissionGroup.CameraPermissionGroup) { result ->
            updateState {
                currentState.copy(showAvatarSelectorDialog = false)
            }
            if (result == PermissionResult.GRANTED) {
                sendEvent(ProfileAction.PermissionGranted)
            } else {
                navigator.requestPermission(PermissionDescriptor.CameraPermissionDescriptor)
            }
        }
    }

    override fun onNavigateBack() {
        // Goes back without the unsaved-changes check that onBackPressed applies.
        navigator.goBack()
    }

    override fun onEditAddressClick() {
        // Dismisses the unsaved-changes dialog without leaving the screen.
        updateState {
            currentState.copy(showUnsavedChangesDialog = false)
        }
    }
}
