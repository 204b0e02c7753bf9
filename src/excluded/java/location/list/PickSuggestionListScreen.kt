/*
 * Renders a full-screen location picker: a toolbar with a close button and a title from the
 * state's screen config, a search bar that takes focus on entry, and a lazy list of suggestion
 * rows below a divider. PickSuggestionListScreen keeps no list data of its own. It reads
 * everything from LocationPickerListState and sends user actions out through its callbacks. The
 * query text comes from state.query and edits go out through onQueryChange, so the caller owns the
 * query. addSuggestionItems turns each element of state.suggestions into a row composable chosen
 * by the element's type.
 */
package location.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.design.searchbar.SearchBar
import app.toolbar.Toolbar
import components.suggestions.ActionItem
import components.suggestions.ChipDefaults
import components.suggestions.EmptyRow
import components.suggestions.ErrorRow
import components.suggestions.LoadingRow
import components.suggestions.LocationElement
import components.suggestions.ProviderItem
import components.suggestions.RecentSearchRow
import components.suggestions.SectionHeaderItem
import components.suggestions.SuggestionLocation
import design.Divider
import theme.AppTheme

@Composable
fun PickSuggestionListScreen(
    modifier: Modifier = Modifier,
    state: LocationPickerListState,
    onQueryChange: (String) -> Unit,
    onBackClick: () -> Unit,
    onLocationOnMapClick: () -> Unit,
    onErrorGettingSuggestionsClick: () -> Unit,
    onSeeMoreResultsClick: () -> Unit,
    onSuggestionClick: (locationItem: LocationElement) -> Unit,
    ) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered so the same FocusRequester survives recomposition; a fresh one each time
        // would detach from the search bar and restart the focus effect keyed on it.
        val requester = remember { FocusRequester() }
        Toolbar(
            navigationIcon = {
                IconButton(
                    onClick = onBackClick,
                    content = PickSuggestionListComposables.closeIconLambda,
                )
            },
            title = stringResource(state.screenConfig.suggestionsTitleRes),
            titleStyle = AppTheme.typography.title,
            elevation = 0.dp,
        )
        Spacer(Modifier.height(8.dp))
        SearchBar(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .focusRequester(requester),
            query = state.query,
            onQueryChange = onQueryChange,
            placeholder = AnnotatedString(stringResource(state.screenConfig.suggestionsTitleRes)),
        )
        Spacer(Modifier.height(16.dp))
        Divider()
        // Keyed on the remembered requester, so focus is requested once when the screen enters
        // composition rather than on every recomposition; the effect runs after composition, when
        // the search bar's focusRequester modifier is already attached.
        LaunchedEffect(requester) {
            requester.requestFocus()
        }
        // weight(1f) makes the Column measure the unweighted logo first and give the list only the
        // height left over, so a long suggestion list cannot squeeze the logo out.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            addSuggestionItems(
                state,
                onSeeMoreResultsClick,
                onLocationOnMapClick,
                onErrorGettingSuggestionsClick,
                onSuggestionClick
            )
        }
        // Shown only while state.isPoweredByGoogle is true; a change in the flag animates the logo
        // in or out instead of removing it at once.
        AnimatedVisibility(
            visible = state.isPoweredByGoogle,
            content = PickSuggestionListComposables.googlePolicyLogoLambda,
        )
    }
}

/**
 * Adds one lazy item per entry of state.suggestions, in list order, and picks the row composable
 * by the entry's type; an entry that matches no branch renders nothing.
 */
private fun LazyListScope.addSuggestionItems(
    state: LocationPickerListState,
    onSeeMoreResultsClick: () -> Unit,
    onLocationOnMapClick: () -> Unit,
    onErrorGettingSuggestionsClick: () -> Unit,
    onSuggestionClick: (locationItem: LocationElement) -> Unit,
) {
    // No key is passed, so items are tracked by position and a reordered list recomposes the
    // existing rows in place.
    items(
        items = state.suggestions,
        // Items of the same kind share a content type so their compositions can be reused
        contentType = { element -> element::class.simpleName },
    ) { suggestion ->
        when (suggestion) {
            is ChipDefaults.SectionHeaderItem -> {
                ActionItem(onClick = {})
            }

            is ChipDefaults.RecentSearchItem -> {
                RecentSearchRow(onClick = {})
            }

            is ChipDefaults.LoadingItem -> {
                LoadingRow(onRetry = onSeeMoreResultsClick)
            }

            is ChipDefaults.SuggestionTitleItem -> {
                SectionHeaderItem(onLocationClick = onLocationOnMapClick)
            }

            is ChipDefaults.EmptyItem -> {
                EmptyRow()
            }

            is ChipDefaults.ErrorItem -> {
                // The row gets the item's own message, so separate error entries can show
                // different text.
                ErrorRow(suggestion.message)
            }

            is ChipDefaults.SeeMoreItem -> {
                ProviderItem(onClick = onErrorGettingSuggestionsClick)
            }

            is ChipDefaults.LocationSuggestionItem -> {
                val location = suggestion.location
                // A click on the row hands this suggestion's location to onSuggestionClick,
                // captured per item by the lambda.
                SuggestionLocation(
                    location = location,
                    onClick = { onSuggestionClick(suggestion.location) },
                    onLocationOnMapClick = {},
                )
            }
        }
    }
}
