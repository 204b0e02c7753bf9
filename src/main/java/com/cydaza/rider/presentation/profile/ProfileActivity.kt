/*
 * Hosts the profile Compose screen. It draws the presenter's state, reacts to the presenter's
 * actions, and forwards every screen callback, system back, the phone check's activity result and
 * each resume to the presenter. The presenter is created lazily on first use, so viewModelFactory
 * must already be injected by then. Its first uses are inside setContent or the back callback,
 * both of which run after attachActivity.
 */
package com.cydaza.rider.presentation.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.screen.ProfileScreen
import app.ui.enableEdgeToEdge
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import functional.Result
import mvi.CollectEffect
import phonecheck.PhoneValidationResult
import phonevalidation.PhoneValidator
import presentation.base.BaseResultActivity
import theme.AppTheme2
import viewmodel.ViewModelFactory

/**
 * The profile screen's host (AppDestination.PROFILE). Its graph (ProfileActivityModule) hangs off
 * the user component and hands it the view model factory of the profile's presenter.
 */
class ProfileActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to the activity, so the presenter, its state and its kept actions survive a
     * configuration change that recreates the activity.
     */
    private val presenter by viewModels<ProfilePresenter> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        // System back goes to the presenter instead of finishing the activity; the callback is
        // removed with the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) { presenter.onBackPressed() }
        setContent {
            val scope = rememberCoroutineScope()
            val whispers = remember { WhisperHostState() }
            presenter.events.CollectEffect {
                when (it) {
                    // The presenter asks for the form: it sends what the screen holds.
                    ProfileAction.Save -> presenter.onPersonalInfoLoad()
                    // Launched in the composition's coroutine scope, so it is cancelled if the
                    // content leaves composition.
                    ProfileAction.ShowError -> scope.launch { whispers.showError(getString(R.string.profile_save_error)) }
                    else -> Unit
                }
            }
            AppTheme2(isDarkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // Collection pauses below STARTED. Because the source is a StateFlow, the latest
                // value is shown as soon as the screen returns.
                val state = presenter.state.collectAsStateWithLifecycle()
                ProfileScreen(
                    state = state.value,
                    onBack = presenter::onBackPressed,
                    onNameChanged = presenter::onNameChanged,
                    onSurnameChanged = presenter::onSurnameChanged,
                    onEmailChanged = presenter::onEmailChanged,
                    onAddressChanged = presenter::onAddressChanged,
                    onNationalIdChanged = presenter::onNationalIdChanged,
                    onPhoneClick = presenter::onPhoneClick,
                    onMarketingToggled = presenter::onMarketingToggled,
                    onSave = presenter::onSaveClick,
                    onChangePassword = presenter::onLogoutClick,
                    onDeleteAccount = presenter::onPersonalDataClick,
                    onLogout = presenter::onEditNameClick,
                    onLogoutConfirmed = presenter::onPhotoClick,
                    onLogoutCancelled = presenter::onEditSurnameClick,
                    onDiscardChanges = presenter::onNavigateBack,
                    onKeepEditing = presenter::onEditAddressClick,
                    onRetry = presenter::onEditProfileClick,
                )
                // Runs once each time this content enters composition. A recreated activity
                // therefore calls loadProfile again on the same retained presenter.
                LaunchedEffect(Unit) { presenter.loadProfile() }
                // Padded by the top safe-drawing inset only, so whispers stay clear of the status
                // bar.
                Whisper(hostState = whispers, modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)))
            }
        }
    }

    /** The phone check's answer (PhoneValidationLauncher opens it for a result) goes to the presenter. */
    @Deprecated("the phone check is opened with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any request code outside PhoneValidator.requestCodes never reach the
        // presenter.
        if (requestCode !in PhoneValidator.requestCodes) return
        // Copies every extra into a map keyed by name. The deprecated untyped get is used because
        // the values' types vary. A null intent or missing extras gives an empty map.
        val extras = data?.extras?.let { bundle -> bundle.keySet().associateWith { @Suppress("DEPRECATION") bundle.get(it) } }.orEmpty()
        // Only RESULT_OK becomes a Success. Any other code, RESULT_CANCELED for example, becomes a
        // Failure carrying the same request code and extras.
        presenter.onPhoneValidationResult(
            if (resultCode == Activity.RESULT_OK) Result.success(PhoneValidationResult.Success(requestCode, extras))
            else Result.failure(PhoneValidationResult.Failure(requestCode, extras))
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a permission granted or revoked in system settings while the
        // screen was away is picked up on return.
        presenter.checkPermissions()
    }
}
