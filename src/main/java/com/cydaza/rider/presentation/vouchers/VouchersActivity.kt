/*
 * Hosts the vouchers screen as a view-binding activity whose widgets the injected
 * VouchersPresenter drives through show and hide callbacks. onCreate turns on edge-to-edge and
 * attaches the activity to the application before the base creation runs. onContentReady then
 * wires the toolbar's left icon to back navigation and the discount-not-applied button to the help
 * center. Loading is shown on the add button itself. The empty state is a Compose view filled on
 * demand, and its retry action opens the alliance for the given discount type.
 */
package com.cydaza.rider.presentation.vouchers

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import com.cydaza.rider.RiderApplication
import app.binding.ActivityVouchersBinding
import com.cydaza.rider.presentation.customviews.BrandButton
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import com.solvovo.passenger.android.R
import destinations.DiscountType
import app.discount.CollapsedTopBarContent
import app.discount.HasBrandButton
import app.discount.VouchersPresenter
import view.host.ComposeViewHost
import javax.inject.Inject
import javax.inject.Provider
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import presentation.base2.BasePresenter
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import app.ui.hide
import app.ui.show
import view.applyInsets
import viewbinding.ViewBindingDelegate
import app.discount.VouchersEmptyState

class VouchersActivity: BaseActivity(), CollapsedTopBarContent, PresenterProvider,
    CollapsingLayoutHolder, HasBrandButton, ComposeViewHost {

    /**
     * Inflated by the delegate; createViewBinding hands back this same instance.
     */
    override val binding: ActivityVouchersBinding by ViewBindingDelegate(ActivityVouchersBinding::inflate)

    override fun createViewBinding() = binding

    //region HasBrandButton
    override fun getBrandButton(): BrandButton = binding.addButton
    /**
     * The Compose host view is errorView, which is separate from emptyView, the view that
     * showEmptyView fills.
     */
    override val composeView: ComposeView get() = binding.errorView
    //endregion

    //region CollapsingLayoutHolder
    override fun getCollapsingLayout(): CollapsingLayout = binding.toolbarView
    //endregion

    //region PresenterProvider
    @Inject
    lateinit var presenters: @JvmSuppressWildcards Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>>
    /**
     * Returns the injected map unchanged; it must be injected before this is called, or the
     * lateinit access throws.
     */
    override fun getPresenterProviders(): Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>> = presenters
    //endregion

    //region Presenter

    @InjectPresenter
    @Inject
    lateinit var presenter: VouchersPresenter

    //endregion

    override fun onContentReady() {
        // The base setup runs first, and the listeners are attached after it.
        super.onContentReady()

        setupToolbar()
        setupDiscountClick()
    }

    private fun setupToolbar() = with(getCollapsingLayout()) {
        // The left toolbar icon acts the same as the system back action.
        setOnLeftIconListener { navigateBack() }
    }

    private fun navigateBack() = onBackPressed()

    /**
     * The clicked view is ignored; every click opens the help center through the presenter.
     */
    fun setupDiscountClick() = binding.discountNotAppliedButton.setOnClickListener(::onDiscountClicked)

    private fun onDiscountClicked(view: View) = presenter.openHelpCenter()

    // region: Screen Management
    override fun showLoading() = binding.addButton.setLoading(true)

    /**
     * Loading is a state of the add button, so hiding it restores the button and no separate
     * progress view exists.
     */
    override fun hideLoading() = binding.addButton.setLoading(false)

    override fun showDivider() = binding.divider.show()
    override fun hideDivider() = binding.divider.hide()

    override fun showDiscountNotAppliedButton() = binding.discountNotAppliedButton.show()
    override fun hideDiscountNotAppliedButton() = binding.discountNotAppliedButton.hide()

    override fun hideEmptyView() = binding.emptyView.hide()
    override fun showEmptyView(alliancesNavTarget: DiscountType) {
        // setContent replaces any earlier composition, so calling this again with another
        // DiscountType rebuilds the state for the new target.
        binding.emptyView.setContent {
            // Darkness comes from a resource boolean, not from the system night mode.
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                VouchersEmptyState(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(bottom = 16.dp),
                    alliancesNavTarget = alliancesNavTarget,
                    onRetry = { presenter.openAlliance(alliancesNavTarget) }
                )
            }
        }
        // Content is set before the view is made visible, so it appears already filled.
        binding.emptyView.show()
    }
    // endregion

    // region Activity methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls run before super.onCreate, so they take effect before the base class's
        // creation logic.
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Insets are applied to the parent of each inflated view; when there is no parent, this
        // step is skipped.
        parent?.applyInsets()
        return super.onCreateView(parent, name, context, attrs)
    }
    // endregion
}
