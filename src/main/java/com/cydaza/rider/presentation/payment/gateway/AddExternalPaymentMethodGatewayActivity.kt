/*
 * Runs the flow for adding an external payment method through a gateway. On create it asks the
 * view model for a gateway URL and shows the gateway screen. If the dependency graph isn't ready
 * or no gateway was passed, it shows an expired-session error screen instead. The gateway answers
 * with a callback URI delivered to onNewIntent, which is parsed into LinkData and handed to the
 * view model for upload. The shouldFinish flag, written by the LaunchedEffect and onNewIntent and
 * read in onResume, closes the activity when it resumes with no callback since the URL request.
 */
package com.cydaza.rider.presentation.payment.gateway

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import app.di8.asDependencyGraphProvider
import mvi.CollectEffect
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.payment.link.LinkData
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory

/**
 * Keys shared by createArguments and the extra delegates; both sides must use the same strings.
 */
private const val EXTRA_GATEWAY_TYPE = "extra_gateway_type"
private const val EXTRA_TRACK_PROFILE_VERIFICATION_EVENT = "extra_track_profile_verification_event"

/**
 * Query parameter names read from the gateway's callback URI by parseCallbackUri.
 */
private const val QUERY_PARAM_CODE = "code"
private const val QUERY_PARAM_GATEWAY_TYPE = "gateway_type"
private const val QUERY_PARAM_MOBILE_ANCHOR = "mobile_anchor"
private const val QUERY_PARAM_AGREEMENT_ID = "agreement_id"
private const val QUERY_PARAM_REDIRECT = "redirect"
private const val QUERY_PARAM_ERROR = "error"
/**
 * Separator used to pull the agreement id out of the redirect parameter when no agreement_id
 * parameter is present.
 */
private const val REDIRECT_AGREEMENT_SPLITTER = "?agreement_id="

// Reads an intent extra of type T; a missing string extra reads as "".
private inline fun <reified T> Activity.extra(key: String): ReadOnlyProperty<Any, T> =
    object : ReadOnlyProperty<Any, T> {
        // Evaluated on every property access. Boolean defaults to false and Long to 0L; any other
        // type throws.
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            when (T::class) {
                Boolean::class -> intent?.getBooleanExtra(key, false) as T
                String::class -> (intent?.getStringExtra(key) ?: "") as T
                Long::class -> intent?.getLongExtra(key, 0L) as T
                else -> throw IllegalStateException("Argument type no defined yet")
            }
    }

class AddExternalPaymentMethodGatewayActivity : BaseResultActivity() {

    companion object ArgumentsFactory {

        /**
         * Builds the extras this activity reads through its extra delegates.
         */
        fun createArguments(
            gateway: String,
            trackProfileVerificationEvent: Boolean,
        ): Bundle = bundleOf(
            EXTRA_GATEWAY_TYPE to gateway,
            EXTRA_TRACK_PROFILE_VERIFICATION_EVENT to trackProfileVerificationEvent,
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Stays null until the first composition, so onResume before then never finishes the activity.
     */
    private var shouldFinish: Boolean? = null

    /**
     * viewModelFactory must be injected before first access; viewModel is touched only in the
     * ready branch of setContent and from onNewIntent.
     */
    private val viewModel: AddExternalPaymentMethodGatewayViewModel by viewModels { viewModelFactory }
    private val gateway: String by extra(EXTRA_GATEWAY_TYPE)
    private val trackProfileVerificationEvent: Boolean by extra(EXTRA_TRACK_PROFILE_VERIFICATION_EVENT)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        val isDependencyGraphReady = asDependencyGraphProvider().isReady
        // When the graph isn't ready, attachActivity is skipped and the content below falls
        // through to the error screen.
        if (isDependencyGraphReady) RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // A missing gateway extra reads as "", which is blank and leads to the error
                // screen.
                if (isDependencyGraphReady && gateway.isNotBlank()) {
                    val state by viewModel.viewState.collectAsStateWithLifecycle()
                    viewModel.events.CollectEffect { event ->
                        when (event) {
                            // Waits 2500 ms on the main thread, then returns RESULT_OK with the
                            // activity's intent and finishes.
                            GatewayEffect.CloseScreen -> lifecycleScope.launch(Dispatchers.Main) {
                                delay(2500)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                    AddExternalPaymentMethodGatewayScreen(
                        modifier = Modifier.systemBarsPadding(),
                        state = state,
                        onRetryGettingUrl = {
                            viewModel.requestGatewayUrl(gateway, trackProfileVerificationEvent)
                        },
                        onRetryAddingPayment = { linkData ->
                            viewModel.retryUpload(linkData, trackProfileVerificationEvent)
                        }
                    )
                    // Runs once when this branch enters composition. It arms shouldFinish before
                    // the URL is requested, so a later return without a callback closes the
                    // screen.
                    LaunchedEffect(Unit) {
                        shouldFinish = true
                        viewModel.requestGatewayUrl(gateway, trackProfileVerificationEvent)
                    }
                } else {
                    ExternalPaymentMethodErrorScreen(
                        modifier = Modifier.systemBarsPadding(),
                        icon = R.drawable.il_error_credit,
                        title = stringResource(R.string.add_payment_error_expired_session_title),
                        subtitle = stringResource(R.string.add_payment_error_expired_session_subtitle),
                        buttonText = stringResource(R.string.generic_begin),
                        onClick = ::finish
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // A callback has arrived, so the following onResume must not finish the activity while the
        // upload runs.
        shouldFinish = false
        super.onNewIntent(intent)
        // Intents without data are ignored.
        intent.data?.let { uri ->
            val linkData = parseCallbackUri(uri)
            viewModel.onUploadRequested(
                data = linkData,
                trackProfileVerificationEvent = trackProfileVerificationEvent
            )
        }
    }

    private fun parseCallbackUri(uri: Uri): LinkData {
        val code = uri.getQueryParameter(QUERY_PARAM_CODE) ?: ""
        val gatewayType = uri.getQueryParameter(QUERY_PARAM_GATEWAY_TYPE) ?: ""
        val mobileAnchor = uri.getQueryParameter(QUERY_PARAM_MOBILE_ANCHOR) ?: ""
        // Falls back to the redirect value. For example, "done?agreement_id=42" splits into
        // ["done", "42"], giving "42". With no separator the split has one element, takeIf yields
        // null, and the result is "".
        val agreementId = uri.getQueryParameter(QUERY_PARAM_AGREEMENT_ID)
            ?: uri.getQueryParameter(QUERY_PARAM_REDIRECT)
                ?.split(REDIRECT_AGREEMENT_SPLITTER)
                ?.takeIf { it.size > 1 }?.lastOrNull()
            ?: ""
        // Unlike the other fields, error stays null when the parameter is absent.
        val error = uri.getQueryParameter(QUERY_PARAM_ERROR)
        return LinkData(code, gatewayType, mobileAnchor, agreementId, error)
    }

    override fun onResume() {
        super.onResume()
        // Finishes only when shouldFinish is true; null and false both keep the activity open.
        if (shouldFinish == true) finish()
    }
}
