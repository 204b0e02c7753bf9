/*
 * A screen that shows a deprecation notice and links to the app store. It is driven by
 * DeprecationPresenter in a view and presenter pattern. The presenter pushes the text, image and
 * button label through showDeprecation. The button asks the presenter to open the store, and the
 * presenter calls back openAppStore with the package to open.
 */
package com.cydaza.rider.presentation.deprecation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import com.cydaza.rider.RiderApplication
import app.binding.DeprecationActivityBinding
import deprecation.DeprecationPresenter
import deprecation.DeprecationUi
import deprecation.DeprecationView
import app.lifecycle2.InjectPresenter
import javax.inject.Inject
import app.ui.ContextColors
import app.ui.enableEdgeToEdge
import uikit.setImage
import viewbinding.ViewBindingDelegate
import com.cydaza.bugbrother.util.installInsetsListener as applyInsets

class DeprecationActivity : BaseActivity(), DeprecationView {

    override val binding: DeprecationActivityBinding by ViewBindingDelegate(DeprecationActivityBinding::inflate)

    @InjectPresenter
    @Inject
    lateinit var presenter: DeprecationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge and injection happen before super.onCreate, so the presenter is set before
        // the base activity's creation logic runs.
        enableEdgeToEdge()
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
        // The listener is attached after super.onCreate, once the binding is available.
        binding.goToStoreButton.setOnClickListener { presenter.openStoreApp() }
    }

    override fun openAppStore(appPackage: String) {
        ContextColors.openStore(this, appPackage)
    }

    override fun showDeprecation(stateUi: DeprecationUi) {
        binding.deprecationTitle.text = stateUi.title.resolve(this)
        binding.description.text = stateUi.description.resolve(this)
        binding.image.setImage(stateUi.image)
        binding.goToStoreButton.setText(stateUi.buttonLabel.resolve(this))
    }

    /**
     * When parent is non-null, its insets listener is installed. The let block ignores that result
     * and always returns the view super.onCreateView creates.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? = parent?.applyInsets().let {
        super.onCreateView(parent, name, context, attrs)
    }
}
