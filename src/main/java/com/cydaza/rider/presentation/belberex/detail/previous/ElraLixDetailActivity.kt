/*
 * Shows a past journey's detail on a Compose screen and links that screen and its dialogs to
 * ElraLixDetailViewModel. Each UI callback is passed straight to a view model method. The view
 * model reports back in two ways: a viewState the screen renders, and one-off events the activity
 * turns into dialogs. onCreate sets the content, then loads the journey from the launch arguments,
 * then starts collecting events. Results from the onboarding flow and closes of the rating sheet
 * are also forwarded to the view model.
 */
package com.cydaza.rider.presentation.belberex.detail.previous

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseResultActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import presentation.base2.BasePresenter
import elralix.detail.compose.ElraLixDetailScreen
import rating.RatingDismissListener
import rating.RatingSheetFragment
import app.journey.ui.ReceiptErrorDialog
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory

class ElraLixDetailActivity : BaseResultActivity(),
    PresenterProvider,
    RiderViewModelFactoryProvider,
    RatingDismissListener {

    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    override lateinit var riderViewModelFactory: ViewModelFactory

    /**
     * Created on first access from viewModelFactory, not from riderViewModelFactory, which this
     * class only exposes through RiderViewModelFactoryProvider.
     */
    private val viewModel by viewModels<ElraLixDetailViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupViews()
        // The content is already set, so the screen renders whatever viewState holds until the
        // load updates it.
        viewModel.loadJourneyFromArguments()
        observeEvents()
    }

    private fun setupViews() {
        enableEdgeToEdge()
        setContent {
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // collectAsStateWithLifecycle collects only while the activity is at least
                // STARTED, and each new state recomposes the screen.
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                ElraLixDetailScreen(
                    modifier = Modifier.systemBarsPadding(),
                    state = state,
                    onBackClick = ::finish,
                    onMapClick = viewModel::openJourneyMap,
                    onRateClick = viewModel::openReceiptDetails,
                    onPriceClick = { title, message ->
                        viewModel.logElraLixEvent()
                        viewModel.showMessage(title, message)
                    },
                    onDownloadClick = viewModel::downloadReceipt,
                    onReportProblem = viewModel::openHelpUrl,
                    onAddWorkProfileClick = viewModel::navigateAfterItemTap,
                    onCarbonNeutralClick = { viewModel.showMessage(null, state.carbonNeutralDescription.orEmpty()) },
                    onRetry = viewModel::reloadJourney
                )
            }
        }
    }

    private fun observeEvents() {
        // This collection lasts for the whole lifecycleScope, until the activity is destroyed, so
        // events that arrive while the activity is stopped are still handled here.
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is ElraLixEffect.ShowPriceInfoAlert -> handleShowPriceBreakdownAlert(event.title, event.message)
                    is ElraLixEffect.ShowDownloadReceiptError -> showInfoFragment()
                }
            }
        }
    }

    /**
     * The class name is used as the fragment tag, so the dialog can later be found in
     * supportFragmentManager by that tag.
     */
    fun showInfoFragment() {
        ReceiptErrorDialog().show(
            supportFragmentManager, ReceiptErrorDialog::class.java.name
        )
    }

    /**
     * Builds a bottom sheet with the given title and description and a single acknowledge option;
     * the third positional argument is passed as null.
     */
    fun handleShowPriceBreakdownAlert(title: String, description: String) {
        val actions =
            listOf(
                BottomSheetDynamicOptionItem(text = getString(R.string.surge_info_understood))
            )
        val dialogConfiguration = BottomSheetDialogConfiguration(
            title = title,
            description = description,
            null,
            actions = actions
        )
        // Showing a fragment after the activity state is saved throws IllegalStateException, so
        // the transaction waits until the activity is resumed and then runs on the main thread.
        runWhenResumed {
            runOnUiThread {
                DynamicBottomSheetFragment.newInstance(dialogConfiguration).show(
                    supportFragmentManager, DynamicBottomSheetFragment::class.java.name
                )
            }
        }
    }

    override fun findPresenter(presenterClass: Class<out StatefulScreen>) = super.findPresenter(presenterClass)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result of the onboarding flow is handed to the view model once the activity is resumed
        when {
            requestCode == ElraLixDetailViewModel.REQUEST_CODE_ONBOARDING_FLOW
                && resultCode == Activity.RESULT_OK -> {
                runWhenResumed {
                    viewModel.navigateBack()
                }
            }
        }
    }

    /**
     * onAttachFragment runs for every attach, including fragments restored after recreation, so a
     * rating sheet always gets this activity as its listener.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is RatingSheetFragment -> fragment.setRatingListener(this)
        }
    }

    /**
     * When the rating sheet closes, the view model's onRatingRetry is called.
     */
    override fun onClose() {
        viewModel.onRatingRetry()
    }
}
