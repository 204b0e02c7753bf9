/*
 * Shows a Compose screen of journeys to repeat, driven by RepeatJourneyViewModel. JourneyContent
 * callbacks are turned into JourneyEvent values and passed to viewModel.onEvent. The view model's
 * state stream redraws the content, and its effect stream either closes the screen or shows a
 * short error snackbar. A LaunchedEffect sends LoadJourneys once the content first composes, and
 * the screen slides up on open and slides out vertically on close.
 */
package com.cydaza.rider.presentation.repeatjourney

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import javax.inject.Inject
import jw.RepeatJourneyViewModel
import kotlinx.coroutines.launch
import kw.JourneyEffect
import kw.JourneyEvent
import kw.QuaneVan
import com.cydaza.rider.domain.journey.Journey
import lw.JourneyContent
import n5.AppSnackbar
import theme.AppTheme
import presentation.base.BaseResultActivity as BaseActivity
import sp.bindEffect
import up.SavedStateConfig
import vp.LazyViewModel
import viewmodel.ViewModelFactory

class RepeatJourneyActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily, so viewModelFactory must be injected before the first access, which happens
     * while setContent composes. The factory is combined with a SavedStateConfig over this
     * activity's savedStateRegistry and the QuaneVan type before creating the view model.
     */
    private val viewModel: RepeatJourneyViewModel by LazyViewModel {
        (viewModelFactory + SavedStateConfig(savedStateRegistry, QuaneVan::class.java))
            .create(RepeatJourneyViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
        // Runs before super.onCreate, so whatever it attaches is in place before the base
        // activity's own setup.
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        setContent {
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                val snackbarHostState = remember { SnackbarHostState() }
                viewModel.observeEffects().bindEffect { effect ->
                    when (effect) {
                        is JourneyEffect.Finish -> finish()
                        is JourneyEffect.ShowGenericErrorNotice -> {
                            // showSnackbar suspends until the snackbar is dismissed, so it runs in
                            // lifecycleScope and does not hold up the effect handler; it is
                            // cancelled when the activity is destroyed.
                            lifecycleScope.launch { snackbarHostState.showSnackbar(getString(R.string.error_generic_message_short)) }
                        }
                    }
                }
                // An empty QuaneVan is rendered until the view model emits its first state.
                val state by viewModel.observeState().subscribeAsState(initial = QuaneVan())
                JourneyContent(
                    state = state,
                    title = stringResource(R.string.repeat_journey_screen_title),
                    subtitle = stringResource(R.string.repeat_journey_screen_subtitle),
                    onBackPressed = ::dispatchBackPressed,
                    onRetry = ::dispatchRetry,
                    onJourneyLongPress = ::dispatchLongPressJourney,
                    onJourneySelected = ::dispatchSelectJourney
                )
                AppSnackbar(snackbarHostState = snackbarHostState)
                // Keyed on Unit, so it runs once when this content enters composition, not on
                // recomposition; a recreated activity loads again.
                LaunchedEffect(key1 = Unit, block = {
                    dispatchRefresh()
                })
            }
        }
    }

    private fun dispatchRefresh() {
        viewModel.onEvent(JourneyEvent.LoadJourneys)
    }

    private fun dispatchBackPressed() {
        viewModel.onEvent(JourneyEvent.PressBack)
    }

    private fun dispatchSelectJourney(journey: Journey) {
        viewModel.onEvent(JourneyEvent.SelectJourney(journey))
    }

    private fun dispatchLongPressJourney(journey: Journey) {
        viewModel.onEvent(JourneyEvent.LongPressJourney(journey))
    }

    private fun dispatchRetry() {
        viewModel.onEvent(JourneyEvent.RetryFetchJourney)
    }

    /**
     * Every close path, including the Finish effect, plays the vertical exit animation here.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_animation, R.anim.pop_slide_out_vertical)
    }
}
