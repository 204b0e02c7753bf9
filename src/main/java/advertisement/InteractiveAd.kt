package advertisement

import adsdependencies.AdsDependenciesModule
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.ViewModelModule
import app.navigation2.ActivityNavigator2
import app.navigation2.ActivityWebNavigator
import app.viewstate.ViewState
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The key the tapped banner's interactive ad is handed to its dialog under. */
interface InteractiveAdDestination

/** The tapped banner, the screen it was shown on and the journey, if any. */
data class InteractiveAdArgs(
    val ad: AdvertisementConfiguration.BannerAd,
    val screen: String?,
    val journeyId: String?,
) : ViewState

/**
 * A tapped banner's interactive ad: the advertisement dialog (AdvertisementDialogPresenter, as
 * app.di.ViewModelModule builds it over the signed-in graph) opened with the banner. Accepting shows
 * the ad's offer, whose link opens in the browser and closes the dialog; close closes it. With no ad
 * handed over it closes at once.
 */
class InteractiveAdFragment : DialogFragment() {

    private val presenter: AdvertisementDialogPresenter by viewModels {
        viewModelFactory {
            initializer {
                val user = (requireContext().applicationContext as RiderApplication).getOrCreateCurrentUserComponent()!!
                user.viewStateReader().consumeState<InteractiveAdArgs>(InteractiveAdDestination::class)?.let { args ->
                    user.viewStateWriter().saveState(ContactInfoListView::class, AdvertisementDialogViewModel(args.ad, args.ad.imageUrl, args.ad.description))
                }
                val ads = AdsDependenciesModule()
                ViewModelModule().provideViewModel(
                    user.viewStateReader(),
                    user.getAnalyticsTracker(),
                    ActivityWebNavigator(ActivityNavigator2(requireActivity() as AppCompatActivity), user.viewStateWriter()),
                    ads.provideCydazaAnalyticsSender(ads.provideCydazaAnalyticsApi(user.getEnvironment(), user.apiClient()), user.getSchedulersProvider()),
                    user.getSchedulersProvider(),
                ) as AdvertisementDialogPresenter
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (presenter.viewModel == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val state by presenter.viewState.collectAsState()
                LaunchedEffect(Unit) { presenter.events.collect { dismissAllowingStateLoss() } }
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    val ad = presenter.viewModel
                    if (state.title == null) {
                        AdvertisementDialog(ad?.imageUrl, ad?.title, null, ad?.bannerAd?.cta ?: getString(android.R.string.ok), presenter::onAcceptClicked, presenter::onDismissClicked)
                    } else {
                        AdvertisementDialog(state.imageUrl, state.title, null, state.externalTitle, presenter::onActionClicked, presenter::onDismissClicked)
                    }
                }
            }
        }
}
