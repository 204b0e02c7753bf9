/*
 * Shows the rider's preference rows in a RecyclerView whose adapter maps each row class to a
 * renderer, and switches between a placeholder loading list and a Compose error view as the
 * presenter sets state. onContentReady builds the toolbar, adapter and error view. adapter is
 * lateinit, so setItems, or setting ShortLivedState, must not happen before onContentReady. Row
 * taps go to the presenter with this activity as change listener, and a preference picked in the
 * picker comes back through onPreferenceSelected.
 */
package com.cydaza.rider.presentation.preferences

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle2.InjectPresenter
import presentation.base.BaseActivity
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base.TtlState
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import databinding.ActivityPreferencesBinding
import app.adapter.AdapterBuilder
import app.adapter.DelegateAdapter
import errorview.ErrorView
import javax.inject.Inject
import javax.inject.Provider
import preferencemodel.PreferenceModel as Preference
import com.cydaza.rider.presentation.preferences.PreferencesNavigator as PreferencePicker
import app.preference.PreferenceLoaderRenderer
import app.preference.PreferenceLoaderUI
import app.preference.PreferenceLoaderView
import presentation.base2.BasePresenter
import theme.AppTheme
import app.ui.enableEdgeToEdge
import app.ui.hide
import app.ui.show
import viewbinding.ViewBindingDelegate
import com.cydaza.bugbrother.util.installInsetsListener as setupView

class PreferencesActivity :
    BaseActivity(),
    PreferenceLoaderView,
    PreferencePicker.PreferenceChangeListener,
    PresenterProvider {

    override val binding: ActivityPreferencesBinding by ViewBindingDelegate(ActivityPreferencesBinding::inflate)
    private lateinit var adapter: DelegateAdapter<Any>

    @Inject
    lateinit var presenters: Map<Class<out @JvmSuppressWildcards StatefulScreen>, @JvmSuppressWildcards Provider<BasePresenter<*>>>

    override fun getPresenterProviders() = presenters

    @Inject
    @InjectPresenter
    lateinit var presenter: PreferencesPresenter

    /**
     * The initializer writes the backing field directly, so the starting ShortLivedState does not
     * call showLoading; only later assignments run the setter, and any other state leaves the
     * views unchanged.
     */
    override var state: TtlState = TtlState.ShortLivedState()
        set(state) {
            field = state
            when (state) {
                is TtlState.ShortLivedState -> showLoading()
                is TtlState.EmptyState -> showError()
                else -> Unit
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Attached before super.onCreate, so the activity is registered before base setup runs.
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Applies the insets listener to the parent, if there is one, each time a view is created
        // through this factory.
        parent?.setupView()
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onContentReady() {
        super.onContentReady()
        // setupRecyclerView must run before any setItems call, because it is the only place
        // adapter gets assigned.
        setupToolbar()
        setupRecyclerView()
        setupComposedViews()
    }

    override fun setItems(items: MutableList<Any>) {
        adapter.setItems(items)
        // Redraws the whole list, since the new items are not diffed against the old ones.
        adapter.notifyDataSetChanged()
    }

    fun addPlaceholderItems() {
        // Four copies of the PreferenceLoaderUI object act as skeleton rows until real options
        // arrive.
        setItems(MutableList(4) { PreferenceLoaderUI })
    }

    private fun showLoading() {
        addPlaceholderItems()
        binding.errorView.hide()
        binding.recyclerView.show()
    }

    private fun showError() {
        binding.errorView.show()
        binding.recyclerView.hide()
    }

    /**
     * Registers one renderer per row class; each preference delegate passes the tapped item, with
     * this activity as listener, to presenter.onPreferenceChanged.
     */
    private fun createAdapter(): DelegateAdapter<Any> {
        val builder = AdapterBuilder<Any>()
            .add(PreferenceLoaderUI::class.java, PreferenceLoaderRenderer())
            .add(
                PreferenceOption.MusicOption::class.java,
                MusicOptionDelegate { item ->
                    presenter.onPreferenceChanged(item, this)
                }
            )
            .add(
                PreferenceOption.ClimaOption::class.java,
                ClimaOptionDelegate { item ->
                    presenter.onPreferenceChanged(item, this)
                }
            )
            .add(
                PreferenceOption.CallOption::class.java,
                CallOptionDelegate { item ->
                    presenter.onPreferenceChanged(item, this)
                }
            )
            .add(
                PreferenceOption.DoorsOption::class.java,
                DoorsOptionDelegate { item ->
                    presenter.onPreferenceChanged(item, this)
                }
            )

        // Starts empty; rows arrive later through setItems.
        return DelegateAdapter(builder, ArrayList())
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = createAdapter()
        binding.recyclerView.adapter = adapter
    }

    fun setupToolbar() {
        binding.collapsingLayout.onLeftIconListener = {
            finish()
        }
    }

    fun setupComposedViews() {
        binding.errorView.setContent {
            // The error content follows the dark_theme_enabled resource flag, and its button calls
            // presenter.retryLoad.
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                ErrorView(
                    message = stringResource(R.string.generic_error_retry_message),
                    buttonText = stringResource(R.string.generic_error_retry_button),
                    onClick = presenter::retryLoad
                )
            }
        }
    }

    override fun onPreferenceSelected(preference: Preference) {
        // Receives the preference chosen in the picker and hands it back to the presenter.
        presenter.onPreferenceClicked(preference)
    }
}
