/*
 * Shows the payment method options screen and carries out the PaymentMethodOptionsView calls that
 * PaymentMethodOptionsPresenter makes. onAttach must run first: it obtains the presenter and casts
 * the host context into the collapsing-toolbar and disclaimer holders that the toolbar and
 * disclaimer methods use. One RendererAdapter, attached in onViewReady, first receives the loading
 * placeholders and later the real rows. Back presses go to the presenter, which decides whether to
 * consume them.
 */
package app.core

import android.content.Context
import androidx.core.content.ContextCompat
import app.alliances.WelvoLorEvent
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import app.payment.options.PaymentMethodOptionsBaseFragment
import app.ui.decoration.DividerItemDecoration
import app.ui.hide
import app.ui.show
import app.ui.view.GroupViewHolder
import com.solvovo.passenger.android.R
import payment.list.PaymentMethodUiItem.AlliesDiscountBanner as AlliesDiscountBannerItem
import presentation.base.RendererAdapter

internal class PaymentMethodOptionsFragment : PaymentMethodOptionsBaseFragment(), PaymentMethodOptionsView {

    @InjectPresenter
    override lateinit var presenter: PaymentMethodOptionsPresenter

    /**
     * Built once per fragment instance and reused for both the loading rows and the real rows.
     */
    private val adapter =
        RendererAdapter<PaymentMethodListItem>(WelvoLorEvent(getAlliancesListener()))
    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder
    private lateinit var disclaimerDelegate: GroupViewHolder

    override fun onViewReady() {
        super.onViewReady()
        binding.recyclerView.adapter = adapter
    }

    override fun hideDisclaimer() {
        disclaimerDelegate.groupView.hide()
    }

    override fun showPaymentMethodOptions(
        paymentMethodOptions: List<PaymentMethodListItem>
    ) {
        // Removes the decoration added by the previous call, so repeated refreshes replace the
        // divider instead of stacking another one.
        if (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        // The drawable lookup is asserted non-null. hasAlliesBanner tells the divider whether an
        // allies discount banner row is among the items, for example true for three options plus a
        // banner.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                ContextCompat.getDrawable(
                    binding.recyclerView.context,
                    R.drawable.item_decorator
                )!!,
                hasAlliesBanner = paymentMethodOptions.any {
                    it is AlliesDiscountBannerItem
                }
            )
        )
        // setItems replaces whatever the list held before, including the loading placeholders.
        adapter.setItems(paymentMethodOptions)
    }

    /**
     * Makes the list visible before filling it with the placeholder rows the presenter supplies.
     */
    override fun showLoading(loadingConfig: List<PaymentMethodListItem>) {
        binding.recyclerView.show()
        adapter.setItems(loadingConfig)
    }

    /**
     * Once the base content is shown, the presenter reapplies the disclaimer rule for the current
     * entry point.
     */
    override fun showContent() {
        super.showContent()
        presenter.updateDisclaimer()
    }

    override fun showDisclaimer() {
        disclaimerDelegate.groupView.show()
    }

    override fun showAddPaymentMethodToolbar() {
        with(collapsingLayoutDelegate.getCollapsingLayout()) {
            changeSize()
            setTitle(R.string.payments_add_method_title)
            setSubtitle(R.string.payment_mehtod_options_description)
            changeStyle()
            setLogoResId(null)
            setMenuListener { }
            setNavigationIcon(R.drawable.ic_back)
        }
    }

    /**
     * The deeplink variant has no navigation icon. The menu action gets the skip text and goes
     * back through the activity, which is asserted non-null.
     */
    override fun showDeeplinkToolbar() {
        with(collapsingLayoutDelegate.getCollapsingLayout()) {
            changeSize()
            setTitle(R.string.payments_add_method_title)
            setSubtitle(R.string.payment_mehtod_options_description)
            changeStyle()
            setNavigationIcon(null)
            setLogoResId(null, getString(R.string.payments_skip_action))
            setMenuListener {
                activity!!.onBackPressed()
            }
        }
    }

    override fun showSignupToolbar() {
        with(collapsingLayoutDelegate.getCollapsingLayout()) {
            changeSize()
            setTitle(R.string.payments_add_method_title)
            setSubtitle(R.string.payment_method_options_description_signup)
            changeStyle()
            setLogoResId(null)
            setMenuListener { }
            setNavigationIcon(R.drawable.ic_close)
        }
    }

    /**
     * The host context must implement both CollapsingLayoutHolder and GroupViewHolder, or these
     * casts throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as PaymentMethodOptionsPresenter
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
        disclaimerDelegate = context as GroupViewHolder
    }

    override fun onBackPressed(): Boolean {
        return presenter.handleBackPress()
    }

    /**
     * The error state also hides the disclaimer, so it does not stay visible over the error.
     */
    override fun showError() {
        super.showError()
        hideDisclaimer()
    }
}
