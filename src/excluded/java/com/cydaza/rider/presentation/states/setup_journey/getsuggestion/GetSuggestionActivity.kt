/*
 * A screen that connects the get-suggestion presenter to a toolbar built from view binding. Dagger
 * injects the presenter map and the presenter in onCreate. Both the system back button and the
 * toolbar back arrow go through onBackConfirmed before anything happens. After confirmation,
 * system back falls through to the default behaviour, while toolbar back is passed to the
 * presenter.
 */
package com.cydaza.rider.presentation.states.setup_journey.getsuggestion

import android.os.Bundle
import androidx.annotation.StringRes
import base.BaseActivity
import base.BaseView
import base.PresenterHost
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar
import com.cydaza.rider.presentation.utils.onBackConfirmed
import databinding.ActivityGetSuggestionBinding
import mvp.Presenter
import qualifiers.ActivityPresenter
import suggestion.GetSuggestionPresenter
import suggestion.GetSuggestionView
import toolbar.ToolbarHost
import viewbinding.ActivityBindingDelegate
import javax.inject.Inject
import javax.inject.Provider

class GetSuggestionActivity : BaseActivity(), PresenterHost, GetSuggestionView, ToolbarHost {

    /**
     * PresenterHost uses this map to create presenters per view class, and JvmSuppressWildcards
     * keeps the generic signature matching what Dagger provides.
     */
    @Inject
    override lateinit var presenters: @JvmSuppressWildcards Map<Class<out BaseView>, Provider<Presenter<*>>>

    @Inject
    @ActivityPresenter
    lateinit var presenter: GetSuggestionPresenter

    /**
     * The binding is created lazily by the delegate from ActivityGetSuggestionBinding.inflate, and
     * toolbarView is read from it.
     */
    override val binding: ActivityGetSuggestionBinding by ActivityBindingDelegate(ActivityGetSuggestionBinding::inflate)

    override fun initToolbar() {
        super.initToolbar()
        // The toolbar's back arrow is sent through the same confirmation step as system back, but
        // it ends in a presenter call.
        binding.toolbarView.setOnBackPressedListener {
            onToolbarBack()
        }
    }

    override fun showTitleRes(@StringRes title: Int) {
        binding.toolbarView.setTitle(title)
    }

    override fun getToolbar(): PlainToolbar = binding.toolbarView

    /**
     * The default back handling runs only from inside the confirmation callback.
     */
    override fun onBackPressed() {
        onBackConfirmed { super.onBackPressed() }
    }

    private fun onToolbarBack() {
        onBackConfirmed { presenter.onBackButtonPressed() }
    }

    /**
     * Injection comes before super.onCreate, so the injected fields are already set when the base
     * activity's creation steps run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

}
