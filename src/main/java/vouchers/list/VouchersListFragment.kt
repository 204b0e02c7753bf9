/*
 * Shows a discount list and switches between a loading placeholder, an error view with a retry
 * button, and the Compose list. The presenter drives it through the VouchersListView calls.
 * Assigning state picks the loading or error layout, and renderDiscounts swaps in new data by
 * writing Compose snapshot state, which recomposes the list. The host context supplies the
 * collapsing layout, brand button and error ComposeView through casts in onAttach. The activity is
 * looked up again on each top-bar call.
 */
package vouchers.list

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.widget.NestedScrollView
import app.binding.VoucherListBinding
import app.discount.CollapsedTopBarContent
import app.discount.HasBrandButton
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import app.vouchers.ui.DiscountPlaceholder
import app.vouchers.ui.DiscountsList
import com.solvovo.passenger.android.R
import destinations.DiscountType
import errorview.ErrorView
import presentation.base.TtlState
import presentation.base2.BaseFragment
import theme.AppTheme
import view.host.ComposeViewHost
import viewbinding.ViewBindingProperty as FragmentViewBindingDelegate
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent
import kotlinx.collections.immutable.persistentListOf

class VouchersListFragment : BaseFragment(), VouchersListView {

    override val layoutId = R.layout.fragment_vouchers_list
    /**
     * Built lazily from the fragment's view with VoucherListBinding::bind, so read it only while
     * the view exists.
     */
    val binding: VoucherListBinding by FragmentViewBindingDelegate(this, VoucherListBinding::bind)
    @InjectPresenter lateinit var presenter: VouchersListPresenter

    /**
     * The three delegates are assigned in onAttach, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder
    lateinit var voucherViewsDelegate: HasBrandButton
    lateinit var errorViewDelegate: ComposeViewHost

    /**
     * Snapshot state read inside setContent, so each assignment recomposes the list; it starts
     * with an empty list and DiscountType.None.
     */
    private var discountsState by mutableStateOf(DiscountsState(persistentListOf(), DiscountType.None))


    /**
     * ShortLivedState shows the placeholder and EmptyState shows the error view; other states keep
     * the current views. handleState runs for every value.
     */
    override var state: TtlState = TtlState.InitialState()
        set(value) {
            field = value
            when (field) {
                is TtlState.ShortLivedState -> showLoading()
                is TtlState.EmptyState -> showError()
                else -> Unit
            }
            handleState(field)
        }

    /**
     * Hides the top-bar divider for every state except LongLivedState, which leaves the divider as
     * it is.
     */
    fun handleState(field: TtlState) {
        when (field) {
            !is TtlState.LongLivedState -> getTopBarHost()?.hideDivider()
            else -> Unit
        }
    }

    /**
     * Content is set up before the brand button is shown, and each tap on that button goes to
     * presenter.onCloseClicked.
     */
    override fun onViewReady() {
        super.onViewReady()
        setupCollapsingLayout()
        setupComposedViews()
        voucherViewsDelegate.getBrandButton().show()

        voucherViewsDelegate.getBrandButton().setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    private fun setupComposedViews() {
        errorViewDelegate.composeView.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // remember keeps one function reference across recompositions, so ErrorView gets
                // the same onClick each time.
                val onRetry = remember {
                    presenter::retryLoad
                }
                ErrorView(
                    message = stringResource(id = R.string.generic_error_retry_message),
                    buttonText = stringResource(id = R.string.generic_error_retry_button),
                    onClick = onRetry
                )
            }
        }

        binding.voucherListContent.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val targetAlliances = discountsState.alliancesNavTarget
                // Rebuilt only when the target changes; the lambda still reads discountsState at
                // click time.
                val onAllianceItemClick = remember(targetAlliances) {
                    { presenter.onAllianceClicked(discountsState.alliancesNavTarget) }
                }
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    DiscountsList(discounts = discountsState, onAlliancesClick = onAllianceItemClick)
                }
            }
        }

        binding.loadingView.apply {
            setContent {
                // Qualified so that resources come from the fragment, because inside apply the
                // receiver is the ComposeView.
                AppTheme(this@VouchersListFragment.resources.getBoolean(R.bool.dark_theme_enabled)) {
                    DiscountPlaceholder()
                }
            }
        }
    }

    private fun setupCollapsingLayout() {
        val collapsingLayout = collapsingLayoutDelegate.getCollapsingLayout()
        // The layout is reset before it is expanded, so earlier collapse state does not carry
        // over.
        collapsingLayout.resetState()
        collapsingLayout.expand()
        collapsingLayout.setTitle(R.string.obvador_home_title)
        collapsingLayout.setSubtitle(R.string.view_vouchers_subtitle)
    }

    override fun showErrorState() {
        WhisperView.showWhisper(
            binding.root,
            WhisperViewContent(message = TextResource(R.string.view_vouchers_add_success), whisperType = WhisperType.SUCCESS)
        )
    }

    override fun showEmptyState() {
        getTopBarHost()?.showDivider()
    }

    override fun showDiscountsContent() {
        getTopBarHost()?.showDiscountNotAppliedButton()
    }

    override fun hideLoading() {
        getTopBarHost()?.hideLoading()
        // Applies the divider rule again for the current state once loading ends.
        handleState(state)
    }

    /**
     * Hides the loading, error and list views, then has the top bar show its empty view for the
     * given target.
     */
    override fun showAlliancesTarget(alliancesTarget: DiscountType) {
        binding.loadingView.hide()
        errorViewDelegate.composeView.hide()
        binding.voucherListContent.hide()
        voucherViewsDelegate.getBrandButton().show()
        getTopBarHost()?.hideDiscountNotAppliedButton()
        getTopBarHost()?.showEmptyView(alliancesTarget)
    }

    override fun renderDiscounts(discountsState: DiscountsState) {

        getTopBarHost()?.hideLoading()
        binding.loadingView.hide()
        errorViewDelegate.composeView.hide()
        // This write triggers recomposition of voucherListContent with the new data.
        this.discountsState = discountsState
        binding.voucherListContent.show()
        voucherViewsDelegate.getBrandButton().show()
        binding.voucherListContainer.show()
        // Posted so the check runs after layout; before layout, height is 0 and canScroll returns
        // false.
        binding.voucherListContainer.post {
            notifyIfScrollable()
        }
    }

    private fun notifyIfScrollable() {
        val scrollable = binding.voucherListContainer.canScroll()
        if (scrollable) getTopBarHost()?.showDivider()
    }

    // True when the first child is taller than the visible area.
    private fun NestedScrollView.canScroll(): Boolean =
        when {
            childCount == 0 -> false
            // A container 800 px high with a 1200 px child gives true, while a 600 px child gives
            // false.
            height > 0 -> height < getChildAt(0).height
            else -> false
        }

    /**
     * Hides the error view, the list and the brand button so only the placeholder shows.
     */
    private fun showLoading() {
        getTopBarHost()?.hideLoading()
        errorViewDelegate.composeView.hide()
        binding.voucherListContent.hide()
        voucherViewsDelegate.getBrandButton().hide()
        binding.loadingView.show()
    }

    /**
     * Mirrors showLoading but leaves only the error view visible.
     */
    private fun showError() {
        getTopBarHost()?.hideLoading()
        binding.loadingView.hide()
        binding.voucherListContent.hide()
        voucherViewsDelegate.getBrandButton().hide()
        errorViewDelegate.composeView.show()
    }

    /**
     * Returns null when the fragment is detached or the activity does not implement
     * CollapsedTopBarContent, and callers then skip the top-bar call.
     */
    fun getTopBarHost(): CollapsedTopBarContent? = activity as? CollapsedTopBarContent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each cast throws ClassCastException if the host does not implement that interface.
        presenter = getPresenter() as VouchersListPresenter
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
        voucherViewsDelegate = context as HasBrandButton
        errorViewDelegate = context as ComposeViewHost
    }
}
