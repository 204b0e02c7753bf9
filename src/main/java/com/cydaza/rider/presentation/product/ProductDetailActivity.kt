/*
 * Hosts the product detail screen in Compose. It renders state collected from the view model and
 * forwards user taps back to it. It turns view-model events into either closing the screen or
 * showing a price bottom sheet. onCreate starts loading right away, but enter() waits until the
 * enter animation finishes, unless the activity is being restored.
 */
package com.cydaza.rider.presentation.product

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.enableEdgeToEdge
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.utils.overrideTransition
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import components.price.PriceBreakdownItem
import dialogs2.DynamicBottomSheetFragment
import mvi.CollectEffect
import javax.inject.Inject
import presentation.base.BaseResultActivity
import presentation.product.content.ProductDetailContent as CategoryBarContract
import theme.AppTheme
import viewmodel.ViewModelFactory

class ProductDetailActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily through the injected factory, so viewModelFactory must be set before the
     * first read, which happens at viewModel.load() in onCreate.
     */
    private val viewModel: WelvoLorViewModel by viewModels { viewModelFactory }

    override fun finish() {
        super.finish()
        // Called after super.finish() so this exit animation replaces the default one.
        overrideTransition(R.anim.no_animation, R.anim.pop_slide_out_vertical)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)

        super.onCreate(savedInstanceState)

        setupContent()

        viewModel.load()

        // A non-null bundle means the activity is being recreated, so enter() is called here
        // instead of waiting for onEnterAnimationComplete.
        if (savedInstanceState != null) {
            viewModel.enter()
        }
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        viewModel.enter()
    }

    private fun setupContent() {
        setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                val contract = viewModel.viewState.collectAsStateWithLifecycle()
                // The when is exhaustive over the sealed ProductDetailEvent, so adding a new
                // subtype requires a branch here.
                viewModel.events.CollectEffect { event ->
                        when (event) {
                            is ProductDetailEvent.CloseDetail -> {
                                finish()
                            }

                            is ProductDetailEvent.OpenPriceDetailDialog -> {
                                showPriceDetail(event.detail)
                            }
                        }
                    }

                // Close taps finish the activity directly, while price-icon and onboarding taps go
                // to the view model, which may answer through the events collected above.
                CategoryBarContract(
                    modifier = Modifier.systemBarsPadding(),
                    state = contract.value,
                    onCloseClicked = { finish() },
                    onPriceIconClick = {
                        viewModel.onPriceIconClick(it)
                    },
                    onOnboardingButtonClick = { viewModel.onOnboardingButtonClick() }
                )
            }
        }
    }

    private fun showPriceDetail(detail: PriceBreakdownItem) {
        val bottomSheetConfig = BottomSheetDialogConfiguration(
            title = detail.title,
            description = detail.description,
            image = null,
            actions = listOf(BottomSheetDynamicOptionItem(text = getString(R.string.surge_info_understood))),
        )

        // Waits until the activity is resumed, so the fragment is not shown after its state has
        // been saved, then shows it on the UI thread.
        runWhenResumed {
            runOnUiThread {
                DynamicBottomSheetFragment.newInstance(bottomSheetConfig)
                    .show(supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
            }
        }
    }
}
