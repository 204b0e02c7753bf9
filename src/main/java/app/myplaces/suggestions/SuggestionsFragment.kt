/*
 * A search screen for picking a place, acting as a passive view for MyPlacesSuggestionsPresenter.
 * onAttach gets the presenter and the host's toolbar. onViewReady then connects the search box,
 * clear button and Compose list. Typed text goes to presenter.onQueryChanged, and taps on list
 * rows go to presenter methods. The presenter pushes rows back through showLocations, which writes
 * a Compose state that redraws the list. Because presenter and toolbarDelegate are lateinit,
 * onAttach must run before any other callback uses them.
 */
package app.myplaces.suggestions

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import viewbinding.ViewBindingProperty as BindingDelegate
import app.lifecycle2.InjectPresenter
import toolbar.ToolbarDelegate
import components.divider.Divider
import app.ui.hide
import app.ui.show
import app.view.onTextChanged
import bottomsheet.BottomSheetDialogConfiguration
import components.suggestions.EmptyRow
import components.suggestions.ErrorRow
import components.suggestions.LocationElement
import components.suggestions.ProviderItem
import components.suggestions.SectionHeaderItem
import components.suggestions.SuggestionListItem
import components.suggestions.SuggestionLocation
import com.cydaza.rider.databinding.FragmentSuggestionListForAddLocationBinding
import com.cydaza.rider.presentation.utils.hideKeyboard
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import presentation.base2.BaseFragment
import theme.AppTheme

class SuggestionsFragment : BaseFragment(), MyPlacesSuggestionsView {

    override val layoutId: Int = R.layout.fragment_suggestion_list_for_add_location

    @InjectPresenter
    lateinit var presenter: MyPlacesSuggestionsPresenter

    private val binding by BindingDelegate(this, FragmentSuggestionListForAddLocationBinding::bind)

    /**
     * Compose state for the rows. It starts with one title item, so the header shows before the
     * presenter sends any data. Any composable that reads it during composition redraws when
     * setLocations assigns a new list.
     */
    private val locationsState = mutableStateOf<ImmutableList<SuggestionListItem>>(persistentListOf(SuggestionListItem.SuggestionTitleItem))

    /**
     * Set in onAttach by casting the host context. A host that does not implement ToolbarDelegate
     * makes that cast throw ClassCastException.
     */
    private lateinit var toolbarDelegate: ToolbarDelegate

    private fun setLocations(locations: ImmutableList<SuggestionListItem>) {
        locationsState.value = locations
    }

    private fun getLocationsState() = locationsState.value

    /**
     * Uses toolbarDelegate, so it must not be called before onAttach has run.
     */
    override fun setScreenTitle(@StringRes screenTitle: Int) {
        toolbarDelegate.getToolbar().apply {
            hideRightIcon()
            setTitle(getString(screenTitle))
        }
    }

    override fun clearSearch() {
        binding.searchBox.hideKeyboard()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the base class returns a presenter of another type.
        presenter = getPresenter() as MyPlacesSuggestionsPresenter
        toolbarDelegate = context as ToolbarDelegate
    }

    /**
     * Always reports the back press as handled and leaves the presenter to decide what follows.
     * The presenter may in turn call hideKeyboard on this view.
     */
    override fun onBackPressed(): Boolean {
        presenter.requestKeyboardHide()
        return true
    }

    override fun onViewReady() {
        super.onViewReady()
        setupSearchBox()
        initList()
        initClearButton()
    }

    override fun showLocations(locations: ImmutableList<SuggestionListItem>) {
        setLocations(locations)
    }

    /**
     * If the fragment has no activity, or the activity is not an AppCompatActivity, no dialog is
     * shown. Otherwise showing is handed to runWhenResumed and then posted to the UI thread. The
     * class name is used as the fragment tag.
     */
    override fun showDialog(configuration: BottomSheetDialogConfiguration) {
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.runWhenResumed {
                activity.runOnUiThread {
                    DynamicBottomSheetFragment
                        .newInstance(configuration)
                        .show(activity.supportFragmentManager, DynamicBottomSheetFragment::class.java.name)
                }
            }
        }
    }

    override fun showGoogleAttribution() {
        binding.suggestionsProviderLogo.hide()
    }

    override fun clearHint() {
        binding.searchBoxClearText.hide()
    }

    override fun showLoadingIndicator() {
        binding.searchBox.setText("")
    }

    override fun hideProgress() {
        binding.suggestionsProviderLogo.show()
    }

    /**
     * The text is set first, and the cursor move is posted to the view's queue so it runs after
     * setText has been handled.
     */
    override fun setQueryText(text: String) {
        binding.searchBox.apply {
            setText(text)
            post { moveCursorToEnd(text) }
        }
    }

    /**
     * Uses the length of the text that was passed in. For example, "Main St" puts the cursor at
     * index 7, after the last character.
     */
    private fun moveCursorToEnd(text: String) {
        binding.searchBox.setSelection(text.length)
    }

    @Composable
    private fun SuggestionList(
        modifier: Modifier = Modifier,
        locations: ImmutableList<SuggestionListItem>,
        onLocationOnMapPressed: () -> Unit,
        onErrorRetry: () -> Unit,
        onSuggestionPressed: (LocationElement) -> Unit,
    ) {
        // A single scrolling column with 16dp padding and 8dp between rows. The test tag lets UI
        // tests find the list.
        LazyColumn(
            modifier =
            modifier
                .testTag("s_suggestions_list")
                .background(AppTheme.colors.background)
                .fillMaxWidth(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            populateList(locations, onLocationOnMapPressed, onErrorRetry, onSuggestionPressed, this)
        }
    }

    private fun populateList(
        locations: ImmutableList<SuggestionListItem>,
        onLocationOnMapPressed: () -> Unit,
        onErrorRetry: () -> Unit,
        onSuggestionPressed: (LocationElement) -> Unit,
        lazyListScope: LazyListScope,
    ) {
        // Items of the same kind share a content type so their compositions can be reused
        lazyListScope.items(locations.size, contentType = { i -> locations[i].elementKey() }) {
            // Each index is turned into exactly one row composable by checking the item's subtype.
            // An ErrorItem shows its value as the message, and a location row sends its own
            // element to the click callback.
            when (val element = locations[it]) {
                is SuggestionListItem.SuggestionTitleItem -> {
                    SectionHeaderItem(onLocationOnMapPressed = onLocationOnMapPressed)
                }
                is SuggestionListItem.EmptyItem -> {
                    EmptyRow()
                }
                is SuggestionListItem.ErrorItem -> {
                    ErrorRow(message = element.value)
                }
                is SuggestionListItem.SeeMoreItem -> {
                    ProviderItem(onPreferredPickUpsPressed = onErrorRetry)
                }
                is SuggestionListItem.LocationSuggestionItem -> {
                    SuggestionLocation(
                        element = element.element,
                        onClick = { onSuggestionPressed(element.element) },
                        onAddFav = {},
                    )
                }
            }
        }
    }

    /**
     * Uses the simple name of the runtime class. Every LocationSuggestionItem therefore shares one
     * content type, and each singleton item gets its own. The result is null for anonymous
     * classes.
     */
    private fun SuggestionListItem.elementKey() = this::class.simpleName

    private fun setupSearchBox() {
        binding.searchBox.onTextChanged(::onSearchTextChanged)
        // Gives the keyboard a Done action button instead of a newline or search key.
        binding.searchBox.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    private fun onClearClicked(view: View) {
        presenter.hideLoading()
    }

    private fun onSearchTextChanged(text: String) {
        presenter.onQueryChanged(text)
    }

    private fun initClearButton() {
        binding.searchBoxClearText.setOnClickListener(::onClearClicked)
    }

    override fun showClearButton() {
        binding.searchBoxClearText.show()
    }

    /**
     * setContent is called once. getLocationsState() is read inside the composition, so the read
     * is tracked and the list recomposes on every later showLocations without calling setContent
     * again. Theme darkness comes from the boolean resource R.bool.dark_theme_enabled.
     */
    private fun initList() {
        binding.suggestionsListCompose.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Divider()
                    // The presenter callbacks are method references bound to the presenter held at
                    // composition time.
                    SuggestionList(
                        locations = getLocationsState(),
                        onLocationOnMapPressed = presenter::openOnMap,
                        onErrorRetry = presenter::openOnMap,
                        onSuggestionPressed = presenter::onLocationElementClicked,
                    )
                }
            }
        }
    }

    override fun hideKeyboard(onHide: () -> Unit) {
        // Hiding goes through the activity, and onHide is handed to that helper along with the
        // request.
        requireActivity().hideKeyboardFromActivity(onHide)
    }

    override fun setSearchBoxHint(@StringRes searchBoxHint: Int) {
        binding.searchBox.hint = getString(searchBoxHint)
    }
}
