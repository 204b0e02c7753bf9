/*
 * Hosts the QR scan screen. Before base creation it enables edge-to-edge and registers itself with
 * RiderApplication, and it hands the injected presenter providers to the base class. It forwards
 * Google Pay activity results to fragments that listen for them. It also shows the dialog for
 * permanently denied permissions, whose buttons report back to the injected presenter.
 */
package com.cydaza.movo.presentation.qrscan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import com.cydaza.rider.RiderApplication
import app.binding.QrScanActivityBinding as ActivityQrscanBinding
import com.solvovo.passenger.android.R
import dialogs2.ImageAlertDialog
import app.googlepay.GPayResultParser
import app.googlepay.PaymentResultListener
import view.applyInsets
import javax.inject.Inject
import javax.inject.Provider
import app.lifecycle2.InjectPresenter
import presentation.base2.BasePresenter
import scanner.EmailField
import scanner.PickSuggestionState
import app.ui.enableEdgeToEdge
import viewbinding.ViewBindingDelegate

/**
 * QR Scan screen activity
 */
class QrScanActivity : BaseActivity(), PresenterProvider, PickSuggestionState {

    /**
     * Inflated through the delegate; createViewBinding returns this same instance.
     */
    override val binding: ActivityQrscanBinding by ViewBindingDelegate(ActivityQrscanBinding::inflate)

    @InjectPresenter
    @Inject
    lateinit var presenter: EmailField

    /**
     * Keyed by screen class and returned unchanged by getPresenterProviders.
     */
    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun createViewBinding(): ActivityQrscanBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both steps run before super.onCreate, ahead of any setup the base class does there.
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Applies insets to every parent view passed during inflation; calls with a null parent
        // skip this.
        parent?.let { it.applyInsets() }
        return super.onCreateView(parent, name, context, attrs)
    }

    /**
     * Returns the injected presenter providers
     */
    override fun getPresenterProviders(): Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>> = presenters

    /**
     * Only request codes recognised as payment requests are parsed. The result goes to every
     * fragment directly attached to supportFragmentManager that implements PaymentResultListener,
     * and other fragments are left alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (GPayResultParser.isPaymentRequest(requestCode)) {
            val result = GPayResultParser.parseResult(requestCode, resultCode, data)
            supportFragmentManager.fragments.forEach {
                if (it is PaymentResultListener) {
                    it.onPaymentResult(result)
                }
            }
        }
    }

    /**
     * Positive and negative buttons call back into the presenter through the two private handlers
     * below, and both use the same colour.
     */
    override fun showPermissionDeniedDialog() {
        ImageAlertDialog(
            context = this,
            descriptionResId = R.string.permissions_permanently_denied_message,
            positiveResId = R.string.permissions_permanently_denied_action_button,
            negativeResId = R.string.payments_remove_payment_method_cancel,
            positiveColor = R.color.default_action_primary,
            negativeColor = R.color.default_action_primary,
            onPositive = ::confirmPermissionAction,
            onNegative = ::cancelPermissionAction
        ).show()
    }

    private fun confirmPermissionAction() {
        presenter.onPermissionDeniedActionClicked()
    }

    private fun cancelPermissionAction() {
        presenter.onPermissionDeniedCancelClicked()
    }
}
