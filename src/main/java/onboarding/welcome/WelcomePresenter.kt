/*
 * View model for the new-user welcome screen. loadUser reads the current user once, sends the
 * regional view analytics and fills the state with name, avatar and the step list from
 * buildOnboardingItems. The add-photo flow goes in order: addPhoto opens the selector dialog, then
 * openCamera or onGalleryClicked close it and emit a PhotoPickerEvent, and the view hands the
 * chosen image back to onImagePicked for upload. Lasting UI flags change through setState with the
 * copy helpers in the companion object. One-off actions such as taking a picture or showing an
 * image error go out through sendEvent.
 */
package onboarding.welcome

import android.graphics.Bitmap
import app.accessibility.Announcer
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.user.CurrentUserUseCase
import app.user.UpdateAvatarUseCase
import ui.avatar.AvatarUi
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.permission.PermissionComponent
import com.cydaza.rider.permission.PermissionDescriptor
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionStatus
import com.cydaza.rider.permission.PermissionRequesterResult
import com.solvovo.passenger.android.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import logging.Logger
import notifications.NotificationManager2
import onboarding2.OnboardingAnalyticsEvent
import onboarding2.OnboardingAnalyticsEvent.AddPhotoAction
import onboarding2.OnboardingAnalyticsEvent.AddPhotoDialogTapEvent
import onboarding2.OnboardingAnalyticsEvent.AddPhotoDialogViewEvent
import onboarding2.OnboardingAnalyticsEvent.Region2
import onboarding2.OnboardingAnalyticsEvent.WelcomeResult
import onboarding2.OnboardingAnalyticsEvent.WelcomeTapEvent
import onboarding2.OnboardingAnalyticsEvent.WelcomeViewEvent
import onboarding2.OnboardingNavigator
import resources.ResourceProvider
import viewmodel.BaseViewModel
import viewstate.StateReader

class WelcomePresenter(
    initialState: NewUserOnboardingWelcomeState,
    private val getUserUseCase: CurrentUserUseCase,
    private val notificationManager: NotificationManager2,
    private val accessibilityManager: Announcer,
    private val permissionChecker: PermissionRequester,
    private val updateUserAvatarUseCase: UpdateAvatarUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val activityNavigator: OnboardingNavigator,
    private val resultStateLoader: StateReader,
    private val resourcesProvider: ResourceProvider,
    private val threadScheduler: SchedulersProvider
): BaseViewModel<NewUserOnboardingWelcomeState, PhotoPickerEvent>(initialState) {

    /**
     * Closes the selector dialog whether or not permission is given. A grant goes straight to the
     * camera event; any other status opens the navigator's camera permission screen instead.
     */
    fun openCamera() {
        analyticsService.trackEvent(AddPhotoDialogTapEvent(AddPhotoAction.TAKE_PHOTO))
        permissionChecker.requestPermissions(PermissionGroup.CameraPermissionGroup) { resultState ->
            setState { it.resetLoading() }
            when (resultState) {
                PermissionStatus.GRANTED -> sendEvent(PhotoPickerEvent.TakePicture)
                else -> activityNavigator.requestPermission(PermissionDescriptor.CameraPermissionDescriptor)
            }
        }
    }

    /**
     * Payment is always present, and exactly one step gets isLastStep. Notifications on with
     * accessibility off gives [notifications, payment(last)]. Both on gives [notifications,
     * payment, accessibility(last)]. Both off gives [payment, done(last)]. Notifications off with
     * accessibility on gives [payment, accessibility(last)].
     */
    fun buildOnboardingItems(isLatam: Boolean): ImmutableList<NewUserOnboardingWelcomeStep> {
        val items = mutableListOf<NewUserOnboardingWelcomeStep>()
        val isNotificationsEnable = notificationManager.isEnabled()
        val isAccessibilityEnable = accessibilityManager.isAvailable()
        // The notifications step is only listed when notifications are already enabled, so it is
        // always shown as activated.
        if (isNotificationsEnable) {
            items.add(
                    NewUserOnboardingWelcomeStep(
                            iconId = R.drawable.ic_bell,
                            title = resourcesProvider.getString(R.string.onboarding_nu_notifications_item_title),
                            description = resourcesProvider.getString(R.string.onboarding_nu_notifications_done),
                            isActivated = true,
                            isLastStep = false,
                            testTag = "nuo_welcome_step_notifications"
                    )
            )
        }
        items.add(
                NewUserOnboardingWelcomeStep(
                        iconId = R.drawable.ic_cart_add,
                        title = resourcesProvider.getString(R.string.onboarding_nu_payment_method_item_title),
                        description = if (isLatam) {
                            resourcesProvider.getString(R.string.onboarding_nu_payment_method_item_subtitle_latam)
                        } else {
                            resourcesProvider.getString(R.string.onboarding_nu_payment_method_item_subtitle_es)
                        },
                        isActivated = false,
                        isLastStep = isNotificationsEnable && !isAccessibilityEnable,
                        testTag = if (isLatam) "nuo_welcome_step_payment_method_latam" else "nuo_welcome_step_payment_method_es"
                )
        )
        // This is the negation of the payment step's isLastStep condition, so a third step is
        // added exactly when payment is not last.
        if (!isNotificationsEnable || isAccessibilityEnable) {
            items.add(
                    if(!isNotificationsEnable && !isAccessibilityEnable) {
                        NewUserOnboardingWelcomeStep(
                                iconId = R.drawable.ic_car,
                                title = resourcesProvider.getString(R.string.onboarding_nu_finish_item_title),
                                description = resourcesProvider.getString(R.string.onboarding_nu_finish_item_subtitle),
                                isActivated = false,
                                isLastStep = true,
                                testTag = "nuo_welcome_step_done"
                        )
                    } else {
                        NewUserOnboardingWelcomeStep(
                                iconId = R.drawable.ic_settings,
                                title = resourcesProvider.getString(R.string.onboarding_nu_accessibility_item_title),
                                description = resourcesProvider.getString(R.string.onboarding_nu_accessibility_item_subtitle),
                                isActivated = false,
                                isLastStep = true,
                                testTag = "nuo_welcome_step_accessibility"
                        )
                    }

            )
        }
        return items.toImmutableList()
    }

    /**
     * Only opens the avatar selector dialog; the welcome tap event is tracked before the dialog
     * view event.
     */
    fun addPhoto() {
        analyticsService.trackEvent(WelcomeTapEvent(WelcomeResult.ADD_PHOTO))
        setState { it.showAvatarLoading() }
        analyticsService.trackEvent(AddPhotoDialogViewEvent)
    }

    /**
     * Dismissing the picker hides the selector dialog without touching the loading or permission
     * flags.
     */
    fun onCloseImagePicker() {
        analyticsService.trackEvent(AddPhotoDialogTapEvent(AddPhotoAction.CLOSE))
        setState { it.resetError() }
    }

    fun showError() {
        sendEvent(PhotoPickerEvent.SetImageError)
    }

    fun onCloseClicked() {
        analyticsService.trackEvent(WelcomeTapEvent(WelcomeResult.CLOSE))
        activityNavigator.goBack()
    }

    fun onContinueClicked() {
        analyticsService.trackEvent(WelcomeTapEvent(WelcomeResult.CONTINUE))
        activityNavigator.showPaymentMethodsStep()
    }

    /**
     * Any country value other than "ES" counts as LATAM. The same flag picks both the analytics
     * region and the payment step texts, so the two stay consistent.
     */
    fun loadUser() {
        val currentUser = getUserUseCase.getCurrentUser()
        val isLatam = currentUser.country != "ES"
        when(isLatam) {
            true -> analyticsService.trackEvent(WelcomeViewEvent(Region2.LATAM))
            false -> analyticsService.trackEvent(WelcomeViewEvent(Region2.ES))
        }

        setState { it.applyUserProfile(isLatam, currentUser, buildOnboardingItems(isLatam)) }
    }

    /**
     * Clears the permanently-denied dialog flag before leaving for home.
     */
    fun onDoneClicked() {
        setState { it.resetPhotoState() }
        activityNavigator.navigateToHome()
    }

    /**
     * A null bitmap only emits SetImageError and leaves state untouched. A non-null one sets
     * isLoadingAvatar, then either stores the returned avatar URL and clears loading on success,
     * or logs, clears loading and emits SetImageError on failure. The subscription is added to the
     * base class's disposables.
     */
    fun onImagePicked(bitmap: Bitmap?) {
        bitmap?.let { bitmapImage ->
            setState { it.showUploading() }

            updateUserAvatarUseCase.updateAvatar(AvatarUi(bitmapImage))
                    .applyObservableScheduler(threadScheduler).subscribeBy(
                    onError = { throwable ->
                        Logger.forOwner(this).error(throwable) { "Failed to update Avatar" }
                        setState { it.clearUploading() }
                        sendEvent(PhotoPickerEvent.SetImageError)
                    },
                    onNext = { domainUser ->
                        analyticsService.trackEvent(OnboardingAnalyticsEvent.AddPhotoSuccessEvent)
                        setState { it.applyAvatarUrl(domainUser) }
                    }
            ).addTo(disposables)
        } ?: sendEvent(PhotoPickerEvent.SetImageError)
    }

    /**
     * The user always gets the error event. It is logged only when the picker is supported, so
     * failing on an unsupported device is treated as expected.
     */
    fun onImagePickerUnavailable(imagePickerSupported: Boolean) {
        sendEvent(PhotoPickerEvent.SetImageError)
        if (imagePickerSupported) {
            Logger.forOwner(this).error(NoSuchElementException("Gallery image not available")) {
                "We got an error trying to pick an image from the gallery."
            }
        }
    }

    /**
     * Despite its name this only hides the permanently-denied permission dialog.
     */
    fun resetErrorState() {
        setState { it.hideLoadingState() }
    }

    /**
     * Hides the selector dialog before asking the view to open the gallery.
     */
    fun onGalleryClicked() {
        analyticsService.trackEvent(AddPhotoDialogTapEvent(AddPhotoAction.GALERY))
        setState { it.clearGalleryLoading() }
        sendEvent(PhotoPickerEvent.PickFromGallery)
    }

    /**
     * Reads a PermissionRequesterResult stored under PermissionComponent; a null result does
     * nothing. Only GRANTED and PERMANENT_DENIED react, and every other result is ignored.
     */
    fun checkPermissionStatus() {
        val resultState = resultStateLoader.consumeState<PermissionRequesterResult>(PermissionComponent::class)

        resultState?.run {
            when (permissionResult) {
                PermissionRequester2.PermissionResult.GRANTED ->
                    sendEvent(PhotoPickerEvent.TakePicture)
                PermissionRequester2.PermissionResult.PERMANENT_DENIED -> {
                    setState { it.showPermissionDenied() }
                }

                else -> Unit
            }
        }
    }

    /**
     * Each helper returns a copy with only the named fields changed. resetLoading, resetError and
     * clearGalleryLoading all just hide the selector dialog, while resetPhotoState and
     * hideLoadingState both hide the permanently-denied dialog.
     */
    companion object {
        private fun NewUserOnboardingWelcomeState.resetLoading() = copy(showAvatarSelectorDialog = false)
        private fun NewUserOnboardingWelcomeState.showPermissionDenied() = copy(showPermanentlyDeniedPermissionDialog = true)
        private fun NewUserOnboardingWelcomeState.showAvatarLoading() = copy(showAvatarSelectorDialog = true)
        private fun NewUserOnboardingWelcomeState.resetError() = copy(showAvatarSelectorDialog = false)
        private fun NewUserOnboardingWelcomeState.applyUserProfile(
                isLatam: Boolean,
                user: DomainUser,
                steps: ImmutableList<NewUserOnboardingWelcomeStep>
        ) = copy(
                isLatam = isLatam,
                avatarUrl = user.avatarURL,
                userName = user.name,
                steps = steps
        )
        private fun NewUserOnboardingWelcomeState.resetPhotoState() = copy(showPermanentlyDeniedPermissionDialog = false)
        private fun NewUserOnboardingWelcomeState.applyAvatarUrl(domainUser: DomainUser) = copy(
                isLoadingAvatar = false,
                avatarUrl = domainUser.avatarURL
        )
        private fun NewUserOnboardingWelcomeState.showUploading() = copy(isLoadingAvatar = true)
        private fun NewUserOnboardingWelcomeState.clearUploading() = copy(isLoadingAvatar = false)
        private fun NewUserOnboardingWelcomeState.hideLoadingState() = copy(showPermanentlyDeniedPermissionDialog = false)
        private fun NewUserOnboardingWelcomeState.clearGalleryLoading() = copy(showAvatarSelectorDialog = false)
    }
}
