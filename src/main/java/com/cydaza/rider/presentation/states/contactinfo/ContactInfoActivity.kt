/*
 * Hosts the contact info flow. It injects a BackPressHandler as its presenter and a map from
 * StatefulScreen classes to presenter providers. The map is exposed via getPresenterProviders, so
 * base code can look up and create a presenter for each screen class on demand. Insets are applied
 * to parent views during inflation, and edge-to-edge is enabled after super.onCreate.
 */
package com.cydaza.rider.presentation.states.contactinfo

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import com.cydaza.rider.RiderApplication
import app.binding.ActivityContactInfoBinding
import app.contactinfo.BackPressHandler
import view.applyInsets as applyDefaultInsets
import javax.inject.Inject
import javax.inject.Provider
import app.lifecycle2.InjectPresenter
import presentation.base2.BasePresenter
import app.ui.enableEdgeToEdge
import viewbinding.ViewBindingDelegate

class ContactInfoActivity : BaseActivity(), StatefulScreen, PresenterProvider {

    @InjectPresenter
    @Inject
    lateinit var presenter: BackPressHandler

    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    override val binding by ViewBindingDelegate(ActivityContactInfoBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity is attached to the application before super.onCreate runs.
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Each non-null parent receives the default inset handling as views are inflated.
        parent?.applyDefaultInsets()
        return super.onCreateView(parent, name, context, attrs)
    }
}
