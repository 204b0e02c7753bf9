/*
 * Hosts the payment flow and exposes its views (two brand buttons, a Compose error view, the
 * collapsing header and a disclaimer group) through holder interfaces, so other code can reach
 * them without the binding. Presenters for individual screens come from an injected map keyed by
 * screen class. Injection happens before super.onCreate, the back button is wired once content is
 * ready, and activity results are passed on to the attached fragments.
 */
package com.cydaza.rider.presentation.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import app.ui.brand.BrandButtonHolder
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityPaymentBinding
import com.cydaza.rider.presentation.customviews.BrandButton
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import app.ui.view.GroupViewHolder
import view.host.ComposeViewHost
import javax.inject.Inject
import javax.inject.Provider
import app.navigation.CollapsingLayoutHolder
import app.lifecycle2.InjectPresenter
import payment.flow.PaymentPresenter
import payment.flow.PaymentStateHolder
import presentation.base2.BasePresenter
import app.ui.enableEdgeToEdge
import viewbinding.ViewBindingDelegate
import view.applyInsets as prepare

class PaymentActivity :
    BaseActivity(),
    PaymentStateHolder,
    PresenterProvider,
    CollapsingLayoutHolder,
    ComposeViewHost,
    BrandButtonHolder,
    GroupViewHolder {
    override val binding: ActivityPaymentBinding by ViewBindingDelegate(ActivityPaymentBinding::inflate)

    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @InjectPresenter
    @Inject
    lateinit var paymentRouter: PaymentPresenter

    override fun getPrimaryButton(): BrandButton {
        return binding.showWalletMovements
    }

    override fun getSecondaryButton(): BrandButton {
        return binding.addAmountToWallet
    }

    override val composeView: ComposeView
        get() = binding.errorView

    override fun getCollapsingLayout(): CollapsingLayout {
        return binding.paymentCollapsingLayout
    }

    override val groupView: Group
        get() = binding.disclaimerGroup

    override fun onContentReady() {
        super.onContentReady()
        // Wiring happens after super.onContentReady, so the listener is set once the base class
        // reports the content as ready.
        setupBackButton()
    }

    private fun setupBackButton() {
        // Inside apply, this refers to the CollapsingLayout, so the activity is captured first to
        // make the left icon call the activity's onBackPressed.
        val activity = this
        binding.paymentCollapsingLayout.apply {
            setOnLeftIconListener {
                activity.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in supportFragmentManager's list receives each result, whichever one made
        // the request, so each fragment has to filter by requestCode. Child fragments nested
        // inside them are not reached by this loop.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Attaching before super.onCreate fills presenters and paymentRouter before
        // BaseActivity.onCreate can use them.
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): android.view.View? {
        parent?.prepare()
        return super.onCreateView(parent, name, context, attrs)
    }
}
