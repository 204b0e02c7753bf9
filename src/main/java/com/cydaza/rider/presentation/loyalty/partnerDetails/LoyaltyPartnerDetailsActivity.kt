/*
 * Shows one loyalty partner's details in Compose, using one of two view models chosen by an intent
 * flag. The screen renders that view model's state and turns its one-off effects into clipboard
 * copies and short whisper messages. Callers build the intent extras with createArguments.
 * onCreate enables edge-to-edge and attaches the activity before super.onCreate, then sets the
 * content, which passes the partner slug from the intent to the chosen view model when composition
 * starts.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import mvi.CollectEffect
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import loyalty.LoyaltyPartnerDetailPresenter
import app.loyalty.partner.LoyaltyPartnerBaseViewModel
import app.loyalty.partner.LoyaltyPartnerDetailViewModel
import app.loyalty.partner.LoyaltyPartnerDetailsScreen
import partnerview.LoyaltyPartnerEffect
import theme.AppTheme2
import app.ui.ContextColors
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState

class LoyaltyPartnerDetailsActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both view models are lazy, so only the one that getActiveViewModel picks is ever created and
     * bound to this activity.
     */
    private val partnerViewModel by viewModels<LoyaltyPartnerDetailViewModel> { viewModelFactory }


    private val allianceViewModel by viewModels<LoyaltyPartnerDetailPresenter>{viewModelFactory}

    /**
     * Read from the intent on every access, not cached; a missing extra yields an empty string,
     * which is still passed on to the view model.
     */
    private val partnerSlug by StringExtraDelegate(EXTRA_PARTNER_SLUG)
    /**
     * A missing extra reads as false, which selects the partner view model.
     */
    private val isAlliance by BooleanExtraDelegate(EXTRA_IS_ALLIANCE)


    companion object {
        private const val EXTRA_PARTNER_SLUG = "extra_partner_slug"
        private const val EXTRA_IS_ALLIANCE = "extra_is_alliance"

        // Builds the extras that the two delegates read back; isAlliance defaults to false, so
        // callers that omit it get the partner view model.
        fun createArguments(
            partnerSlug: String,
            isAlliance: Boolean = false
        ): Bundle = bundleOf(
            EXTRA_PARTNER_SLUG to partnerSlug,
            EXTRA_IS_ALLIANCE to isAlliance
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        setContent {
            // Remembered so one host state survives recompositions and is shared by the effect
            // handlers and the Whisper host below.
            val whisperState = remember { WhisperHostState() }
            AppTheme2(isDarkTheme = booleanResource(id = R.bool.dark_theme_enabled)) {
                // Both view models share the LoyaltyPartnerBaseViewModel type, so the state,
                // callbacks and effects below work the same whichever one is chosen.
                val viewModel = getActiveViewModel()
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                // The OpenLink effect copies its code to the clipboard and confirms with a success
                // whisper, and each of the other three effects only shows a whisper, so every
                // effect ends in a whisper.
                viewModel.events.CollectEffect { effect ->
                    when (effect) {
                        is LoyaltyPartnerEffect.OpenLink -> copyCodeToClipboard(
                            code = effect.code,
                            whisperState = whisperState
                        )

                        LoyaltyPartnerEffect.ClaimDiscountCompleted -> launchActivatedWhisper(whisperState)
                        LoyaltyPartnerEffect.ClaimDiscountFailed -> launchErrorWhisper(whisperState)
                        LoyaltyPartnerEffect.CodeClaimCompleted -> launchClaimedCodeWhisper(whisperState)
                    }
                }
                LoyaltyPartnerDetailsScreen(
                    state = state,
                    onBackClicked = ::finish,
                    onRetryClicked = viewModel::onRetry,
                    onActionClicked = viewModel::onActionClicked,
                    onTermsClicked = viewModel::onTermsClicked,
                    onDismissTermsClicked = viewModel::onDismissTermsClicked,
                    onCodeClicked = viewModel::onLinkOpenRequested
                )
                // Padded only by the top safe-drawing inset, so with edge-to-edge enabled the
                // whisper stays clear of the status bar.
                Whisper(
                    modifier = Modifier.windowInsetsPadding(
                        WindowInsets.safeDrawing.only(
                            WindowInsetsSides.Top
                        )
                    ), hostState = whisperState
                )
                // The Unit key starts this once when the composition starts, not on recomposition;
                // a recreated activity composes again and sends the same slug again.
                LaunchedEffect(key1 = Unit) {
                    viewModel.onPartnerSlugSet(partnerSlug = partnerSlug)
                }
            }
        }
    }

    private fun copyCodeToClipboard(code: String, whisperState: WhisperHostState) {
        // Launched in lifecycleScope, so a pending whisper is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            ContextColors.copyToClipboard(baseContext, text = code, code)
            whisperState.showSuccess(
                this@LoyaltyPartnerDetailsActivity.getString(
                    R.string.obvador_sharepromo_clipboard
                )
            )
        }
    }

    private fun launchActivatedWhisper(whisperState: WhisperHostState){
        lifecycleScope.launch {
            whisperState.showSuccess(
                getString(
                    R.string.loyalty_discount_activation_whisper_success
                )
            )
        }
    }
    private fun launchErrorWhisper(whisperState: WhisperHostState){
        lifecycleScope.launch {
            whisperState.showError(this@LoyaltyPartnerDetailsActivity.getString(R.string.error_generic_message_short))
        }
    }
    private fun launchClaimedCodeWhisper(whisperState: WhisperHostState){
        lifecycleScope.launch {
            whisperState.showSuccess(this@LoyaltyPartnerDetailsActivity.getString(R.string.loyalty_partner_claimed_code_whisper_success))
        }
    }


    // Alliance partners are driven by their own view model.
    private fun getActiveViewModel(): LoyaltyPartnerBaseViewModel =
        if (isAlliance) allianceViewModel else partnerViewModel

    /**
     * The safe cast and null-safe calls mean a non-Activity owner, a missing intent or a missing
     * extra all give an empty string.
     */
    private class StringExtraDelegate(private val key: String) : ReadOnlyProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String =
            (thisRef as? Activity)?.intent?.getStringExtra(key).orEmpty()
    }

    /**
     * Reads the extra with false as its default, so an intent without this key selects the partner
     * view model.
     */
    private class BooleanExtraDelegate(private val key: String) : ReadOnlyProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            (thisRef as? Activity)?.intent?.getBooleanExtra(key, false) as Boolean
    }

}
