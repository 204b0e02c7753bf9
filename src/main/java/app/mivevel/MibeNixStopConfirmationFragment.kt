/*
 * Runs the stop-confirmation screen. It wires the finish and continue buttons, the Compose header
 * and the ad banner to a presenter, and implements MiveVelConfirmationView so the presenter can
 * push loading, header, hint, journey, advert and dialog updates back. Header and banner content
 * come from two mutableStateOf fields, so each new value written to uiState or advertisement
 * recomposes the matching ComposeView. The presenter is resolved in onAttach, before setupViews
 * installs listeners that call it. Each bottom-sheet dialog builds a
 * BottomSheetDialogConfiguration and shows a DynamicBottomSheetFragment through runWhenResumed and
 * then runOnUiThread.
 */
package app.mivevel

import advertisement.AdvertisementBanner
import advertising.Advertisement as AdvertisementBannerUIData
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.binding.AdviceBinding
import app.binding.FragmentMibeNixStopConfirmationBinding
import app.header.HeaderAction
import app.header.HeaderState
import app.header.headerView
import app.lifecycle2.InjectPresenter
import app.map.MapPoint
import app.map.MapZoomLevel
import app.presentation.asset.GenericErrorDialog
import app.presentation.asset.toItems as toMapItems
import app.ui.ImageSource
import app.ui.TextResource
import app.ui.hide
import app.ui.loadImageWithCallback
import app.ui.show
import app.view.onGlobalLayout
import views.onLayoutChange
import com.cydaza.movo.domain.configuration.AssetHint
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import dialogs2.DynamicBottomSheetFragment
import dialogs2.VerticalAlertDialog
import journeyui.Journey2 as UserJourneyUIModel
import app.base.BaseFragment
import presentation.base.ServiceType
import theme.AppTheme
import viewbinding.ViewBindingProperty
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent
import app.mivevel.AccessibilityViewModel as MibeNixStopConfirmationPresenter

internal class MibeNixStopConfirmationFragment : BaseFragment(), MiveVelConfirmationView {

    val binding by ViewBindingProperty(this, FragmentMibeNixStopConfirmationBinding::bind)

    override fun setupViews() {
        super.setupViews()
        // Finish calls onStopPressed and continue calls onBackToStop; both need presenter, which
        // onAttach has already assigned by the time views are set up.
        binding.finishButton.setOnClickListener { presenter.onStopPressed() }
        binding.continueButton.setOnClickListener { presenter.onBackToStop() }
        binding.stateHeader.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // remember keeps one function reference across recompositions, so headerView gets
                // the same onClick each time instead of a new bound reference.
                val onTrunkClicked = remember { presenter::openTrunk }
                // The title is replaced on every recomposition, so the copies written to uiState
                // elsewhere never need to carry it.
                headerView(
                    onClick = onTrunkClicked,
                    headerState = uiState.copy(title = getString(R.string.movo_stop_confirmation_title)),
                )
            }
        }
        binding.adComposeView.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // advertisement is a delegated state property, so Kotlin cannot smart-cast it
                // after this null check; that is why the call below uses !!.
                if (advertisement != null) {
                    val onAdvertisementClicked = remember { presenter::handleAdBanner }
                    AdvertisementBanner(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        advertisement = advertisement!!,
                        onClick = onAdvertisementClicked,
                    )
                }
            }
        }
    }

    override fun showAdvertisement(advertisement: AdvertisementBannerUIData?) {
        // Hands stateContainer a layout-change callback first, then stores the advert. The store
        // triggers recomposition of adComposeView, which can change the panel's size.
        updateSlider()
        this.advertisement = advertisement
    }

    override fun showConfirmationDialog(
        title: TextResource,
        description: TextResource,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
    ) {
        // With no context, nothing is shown. Both TextResources are resolved against this context
        // before the sheet is built.
        context?.let {
            val bottomSheetDialogConfiguration = BottomSheetDialogConfiguration(
                title = title.asString(it),
                description = description.asString(it),
                image = ImageSource.ResourceSource(R.drawable.il_movo_out_of_the_zone),
                actions = listOf(
                    BottomSheetDynamicOptionItem(
                        text = getString(R.string.movo_out_of_zone_popup_confirm_button_title),
                        onClicked = {
                            onPositive()
                        },
                    ),
                    BottomSheetDynamicOptionItem(
                        text = getString(R.string.movo_out_of_zone_popup_cancel_button_title),
                        onClicked = {
                            onNegative()
                        },
                    ),
                ),
            )
            (activity as? AppCompatActivity)?.let { appCompatActivity ->
                appCompatActivity.runWhenResumed {
                    // The sheet is shown on the UI thread. If the activity is not an
                    // AppCompatActivity, no sheet is shown at all.
                    appCompatActivity.runOnUiThread {
                        // The class name is used as the fragment tag for every sheet this screen
                        // shows.
                        DynamicBottomSheetFragment.newInstance(bottomSheetDialogConfiguration)
                            .show(appCompatActivity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
                    }
                }
            }
        }
    }

    override fun showOutOfZoneDialog(onPositive: () -> Unit) {
        // Despite the method name, this sheet uses the helmet reminder texts and image, and it has
        // a single button that runs onPositive.
        val bottomSheetDialogConfiguration = BottomSheetDialogConfiguration(
            title = getString(R.string.movo_helmet_reminder_title),
            description = getString(R.string.movo_helmet_reminder_body),
            image = ImageSource.ResourceSource(R.drawable.ic_helmet_trunk),
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.movo_helmet_reminder_button),
                    onClicked = {
                        onPositive()
                    },
                ),
            ),
        )
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                appCompatActivity.runOnUiThread {
                    DynamicBottomSheetFragment.newInstance(bottomSheetDialogConfiguration)
                        .show(appCompatActivity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
                }
            }
        }
    }

    private var alertDialog: VerticalAlertDialog? = null
    /**
     * The two arguments are passed straight to SliderContainer.SliderConfig, and getSliderConfig
     * returns this same instance every time.
     */
    private val sliderConfig: SliderContainer.SliderConfig = SliderContainer.SliderConfig(false, 12f)

    private fun updateSlider() {
        // The callback calls onMapDetached and then scrolls slideUp to stop 0. slideUp may be
        // null, in which case the scroll is skipped.
        binding.stateContainer.onLayoutChange {
            onMapDetached()
            slideUp?.scrollToStop(0)
        }
    }

    override fun showOutOfZoneActionButton(
        icon: Int,
        onPositive: () -> Unit,
        moreInfoResId: Int,
        onMoreInfo: () -> Unit,
    ) {
        // The image comes from the caller's icon id and the first button's text from
        // moreInfoResId. The first button runs onMoreInfo and the second runs onPositive.
        val bottomSheetDialogConfiguration = BottomSheetDialogConfiguration(
            title = getString(R.string.as_out_of_zone_title),
            description = getString(R.string.as_out_of_zone_description),
            image = ImageSource.ResourceSource(icon),
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text = getString(moreInfoResId),
                    onClicked = {
                        onMoreInfo()
                    },
                ),
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.movo_finish_out_of_zone_not_allowed_popup_button_title),
                    onClicked = {
                        onPositive()
                    },
                ),
            ),
        )

        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                appCompatActivity.runOnUiThread {
                    DynamicBottomSheetFragment.newInstance(bottomSheetDialogConfiguration)
                        .show(appCompatActivity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
                }
            }
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Runs updateSlider when the root view reports a global layout. With no view, nothing is
        // registered.
        view?.onGlobalLayout(::updateSlider)
    }

    override fun setLoading(isLoading: Boolean) {
        // Only the loading flag changes; the rest of the header state is kept.
        uiState = uiState.copy(loading = isLoading)
    }

    @InjectPresenter
    override lateinit var presenter: MibeNixStopConfirmationPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces whatever was injected with the resolved presenter, cast to the aliased type.
        // The cast throws if resolvePresenter returns another type.
        presenter = resolvePresenter() as MibeNixStopConfirmationPresenter
    }

    val layoutId: Int = R.layout.fragment_asset_sharing_stop_confirmation
    /**
     * The toolbar has no left icon and is not touchable.
     */
    val toolbarState = ToolbarConfiguration(
        leftConfig = ToolbarConfiguration.LeftIcon.NONE,
        isTouchable = false,
    )

    override fun getLayoutRes() = layoutId

    override fun getToolbarConfig() = toolbarState

    private var advertisement: AdvertisementBannerUIData? by mutableStateOf(null)

    /**
     * Starts as a default HeaderState. setLoading, setIconVisible, showActions and hideActions
     * each write a modified copy, so their updates combine.
     */
    private var uiState: HeaderState by mutableStateOf(HeaderState())

    override fun hideOutOfZoneTip() {
        binding.outOfOperationHint.hide()
    }

    override fun showPrelockedHint(assetHint: AssetHint) {
        // Each call inflates a new row and appends it, so hints accumulate in hintList until
        // resetPanel clears them.
        val adviceItemBinding = AdviceBinding.inflate(LayoutInflater.from(requireActivity()))
        adviceItemBinding.apply {
            adviseTitle.text = assetHint.title
            adviseDescription.text = assetHint.subtitle
            adviseImage.loadImageWithCallback(imageUrl = assetHint.iconUrl)
        }
        binding.hintList.addView(adviceItemBinding.root)
    }

    override fun resetPanel() {
        // Clears every hint row, then registers the same slider reset that updateSlider uses, this
        // time on hintList.
        binding.hintList.removeAllViews()
        binding.hintList.onLayoutChange {
            onMapDetached()
            slideUp?.scrollToStop(0)
        }
    }

    override fun showTip(tip: TextResource) {
        // Sets the text before showing the hint container; hideOutOfZoneTip hides the container
        // again.
        binding.parkDescription.text = tip.asString(context)
        binding.outOfOperationHint.show()
    }

    override fun setIconVisible(isVisible: Boolean) {
        // For example, setIconVisible(true) sets action to TRUNK, and false sets it to NONE.
        uiState = uiState.copy(action = when {
            isVisible -> HeaderAction.TRUNK
            else -> HeaderAction.NONE
        })
    }

    override fun showActions() {
        uiState = uiState.copy(enabled = true)
        // Turns the finish button's loading state off, and hideActions turns it on. onBackPressed
        // reads that state.
        binding.finishButton.setLoading(false)
        showHelpContact(ServiceType.MibeNix)
    }

    override fun hideActions() {
        binding.finishButton.setLoading(true)
        uiState = uiState.copy(enabled = false)
        showHelpContact(ServiceType.None)
    }

    override fun hideOpenTrunkProgress() {
        // Despite the method name, this anchors an error whisper with the action error title on
        // the header view.
        WhisperView.showWhisper(
            binding.stateHeader,
            WhisperViewContent(
                message = TextResource(R.string.movo_action_error_title),
                whisperType = WhisperType.ERROR,
            ),
        )
    }

    override fun onBackPressed(): Boolean {
        // Reports the finish button's loading state to the presenter, then returns true only while
        // that button is not loading.
        presenter.onViewLoadingChanged(binding.finishButton.isLoading())
        return !binding.finishButton.isLoading()
    }

    override fun showMibeNixJourney(mibeNixJourneyUI: UserJourneyUIModel) {
        // Markers are drawn first. The camera is then centred on the asset's point only when that
        // point is non-null.
        showJourneyOnMap(mibeNixJourneyUI)
        mibeNixJourneyUI.asset.point?.let { point ->
            showMapPoint(
                MapPoint(
                    point,
                ),
            )
        }
    }

    private fun showMapPoint(mapPoint: MapPoint) {
        runOnMap { it.centerMapCameraAtPoint(mapPoint, MapZoomLevel.DEFAULT, true) }
    }

    private fun showJourneyOnMap(userJourney: UserJourneyUIModel) {
        // If getMap returns null, no markers are drawn. The trailing empty lambda is passed as
        // drawMarkers' last argument and does nothing.
        getMap()?.drawMarkers(userJourney.toMapItems()) {}
    }

    override fun showJourneyHeader(image: String?, title: String?, subtitle: String?, actionText: String?) {
        // A null title or actionText stays null, while the description is always set, from
        // subtitle or orEmpty's result. The dialog can be cancelled.
        context?.let { context ->
            alertDialog = VerticalAlertDialog(
                context = context,
                imageResUrl = image,
                titleText = title?.let { TextResource(it) },
                descriptionText = TextResource(subtitle.orEmpty()),
                acceptButtonText = actionText?.let { TextResource(it) },
                acceptListener = ::clearAlertDialog,
                acceptButtonColor = R.color.default_action_primary,
                cancelable = true,
            )
            alertDialog?.show()
        }
    }

    override fun hideSpinner() {
        // Despite the method name, this shows the generic error dialog, and requireContext throws
        // if the fragment is detached.
        GenericErrorDialog.showGenericError(requireContext())
    }

    override fun getSliderConfig(): SliderContainer.SliderConfig = sliderConfig

    private fun clearAlertDialog(dialog: VerticalAlertDialog) {
        // Drops the stored reference before dismissing the dialog that invoked the accept
        // listener.
        alertDialog = null
        dialog.dismiss()
    }
}
