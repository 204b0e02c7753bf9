/*
 * Hosts the verification screen and hands its launch data to the injected LanneVikPresenter. On
 * first creation it reads LanneVikArguments from the intent extras; after recreation it reads them
 * from the saved bundle. It passes them with a restored flag through setArguments.
 * onSaveInstanceState writes them back under the same "arguments" key that createBundle uses, so
 * both paths read one key. A back press asks the presenter to cancel before default handling runs.
 */
package com.cydaza.rider.presentation.lannevik

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.os.bundleOf
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import app.binding.LanneVikBinding
import bundle.isRestored
import com.cydaza.rider.RiderApplication
import app.lifecycle2.InjectPresenter
import javax.inject.Inject
import javax.inject.Provider
import presentation.base2.BasePresenter
import app.lannevik.LanneVikPresenter
import app.lannevik.LanneVikState
import app.lannevik.LanneVikView
import app.ui.enableEdgeToEdge
import com.cydaza.bugbrother.util.installInsetsListener as configure
import viewbinding.ViewBindingDelegate

class LanneVikActivity : BaseActivity(), LanneVikView, PresenterProvider {

    /**
     * Injected map of screen classes to presenter providers; getPresenterProviders returns this
     * map unchanged.
     */
    @Inject
    lateinit var presenters: Map<Class<out StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @InjectPresenter
    @Inject
    lateinit var presenter: LanneVikPresenter

    override val binding: LanneVikBinding by ViewBindingDelegate(LanneVikBinding::inflate)

    private var arguments: LanneVikArguments? = null

    override fun onBackPressed() {
        // Runs before super, so the presenter sees the cancel while the activity is still handling
        // the press.
        presenter.cancelIfNeeded()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        // A null bundle means first launch, so intent extras are the source; otherwise the copy
        // saved by onSaveInstanceState is used.
        arguments = if (savedInstanceState == null) {
            intent?.extras?.getParcelable<LanneVikArguments>("arguments")
        } else {
            savedInstanceState.getParcelable<LanneVikArguments>("arguments")
        }
        // restored lets the presenter tell a recreated screen from a first launch.
        presenter.setArguments(
            LanneVikState(
                arguments = arguments,
                restored = savedInstanceState.isRestored,
            )
        )
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // A null parent, as for a root view, skips the insets listener.
        parent?.configure()
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When arguments is null, no key is written, so a recreated screen also gets null
        // arguments.
        arguments?.let { outState.putParcelable("arguments", it) }
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Extras for launching this activity, keyed so that onCreate finds them.
         */
        fun createBundle(arguments: LanneVikArguments): Bundle = bundleOf("arguments" to arguments)
    }
}
