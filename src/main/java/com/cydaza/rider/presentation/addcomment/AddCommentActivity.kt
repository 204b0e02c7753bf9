/*
 * Runs the screen where the rider enters a comment. It reads an optional starting comment from an
 * intent extra and feeds it into AddCommentViewModel once. It then renders PermissionApi.Screen
 * from the view model's state. Typing, confirming, the on-screen back and the system back all go
 * to the view model. The view model replies with CloseScreen, and the activity then hides the
 * keyboard and finishes.
 */
package com.cydaza.rider.presentation.addcomment

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import presentation.base.BaseResultActivity

import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R

import viewmodels.ViewModelFactory

import javax.inject.Inject

import screen.PermissionApi

import theme.AppTheme

import app.ui.enableEdgeToEdge

import effect.CollectEffect

class AddCommentActivity : BaseResultActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is read only when viewModel is first used, so viewModelFactory must be injected
     * before then. Here the first use is registerBackCallback, which runs after super.onCreate.
     */
    private val viewModel: AddCommentViewModel by viewModels { viewModelFactory }
    /**
     * Goes through ExtraStringDelegate on each read, so it reads the activity's current intent. A
     * missing or null extra reads as an empty string.
     */
    private val comment: String by ExtraStringDelegate(this, KEY_EXTRA_COMMENT)

    override fun onCreate(savedInstanceState: Bundle?) {
        this.enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        // This routes the system back press through viewModel.onBackPress, so a typed comment is
        // saved as a result before the screen closes.
        registerBackCallback()

        setContent {
            AppTheme(booleanResource(R.bool.dark_theme_enabled)) {
                val keyboardController = LocalSoftwareKeyboardController.current
                val commentFocusRequester = remember { FocusRequester() }
                val commentState by viewModel.viewState.collectAsStateWithLifecycle()

                // CloseScreen is the only event. The keyboard is hidden before finish() runs.
                CollectEffect(flow = viewModel.events) { event ->
                    when (event) {
                        AddCommentEvent.CloseScreen -> {
                            keyboardController?.hide()
                            finish()
                        }
                    }
                }

                PermissionApi.Screen(
                    modifier = Modifier.systemBarsPadding(),
                    commentFocusRequester = commentFocusRequester,
                    state = commentState,
                    onCommentChange = viewModel::onCommentChange,
                    onConfirmComment = viewModel::onConfirmComment,
                    onBackPress = viewModel::onBackPress,
                )

                // Runs once when this content enters composition; only a view model with no text
                // yet takes the extra, so text typed before a recreation stays. A missing extra
                // preloads an empty string.
                LaunchedEffect(Unit) {
                    if (viewModel.viewState.value.text == null) viewModel.preloadComment(comment)
                }

                // Asks for focus on every resume, not only the first, so returning to the screen
                // puts input back in the comment field.
                LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                    commentFocusRequester.requestFocus()
                }
            }
        }
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPress()
        }
    }

    companion object {
        const val KEY_EXTRA_COMMENT = "extra_comment"
        /**
         * A null comment is stored as a null extra, which ExtraStringDelegate reads back as an
         * empty string.
         */
        fun createBundle(comment: String?): Bundle = bundleOf(KEY_EXTRA_COMMENT to comment)
    }
}
