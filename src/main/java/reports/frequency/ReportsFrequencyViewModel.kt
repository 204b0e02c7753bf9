/*
 * Holds the screen state for choosing how often reports are sent. Loading builds one item per
 * available option, with its formatted text and a flag for the user's current frequency. Selecting
 * an item first shows it as loading, then sends the update and, when it finishes, either marks the
 * new choice selected or re-enables the list.
 */
package reports.frequency

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.user.CurrentUserUseCase
import app.workprofile3.ReportsFrequencyOptions
import app.workprofile3.ReportsFrequencyUpdater
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.user.ReportsFrequency
import frequencystate.ReportsFrequencyItem
import frequencystate.ReportsFrequencyState
import kotlinx.collections.immutable.toImmutableList
import io.reactivex.rxkotlin.addTo
import viewmodel.BaseViewModel
import workprofile.overview.ReportsFrequencyFormatter

class ReportsFrequencyViewModel(
    initialState: ReportsFrequencyState = ReportsFrequencyState(),
    private val updateReportsFrequencyUseCase: ReportsFrequencyUpdater,
    private val getReportsFrequencyOptionsUseCase: ReportsFrequencyOptions,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val reportsFrequencyMapper: ReportsFrequencyFormatter,
    private val threadScheduler: SchedulersProvider,
    ) : BaseViewModel<ReportsFrequencyState, Any>(initialState) {

    fun loadFrequencyOptions() {
        // Null when the user has no work profile, in which case no item starts selected.
        val selectedFrequency = getCurrentUserUseCase.getCurrentUser().workProfile?.reportsFrequency

        val items = getReportsFrequencyOptionsUseCase()
            .map { option ->
                val text = reportsFrequencyMapper.formatFrequency(option) ?: ""
                val isSelected = option == selectedFrequency
                ReportsFrequencyItem(option, text, isSelected, false, false, null)
            }
            .toImmutableList()
        updateState { it.copy(items = items, isLoading = false) }
    }

    fun onFrequencySelected(reportsFrequency: ReportsFrequencyItem) {
        // Optimistic step: every item is deselected and only the tapped one shows loading until
        // the request ends.
        updateState { it.applySelection(reportsFrequency.frequency) }

        // d: subscribe with onError and onComplete callbacks
        updateReportsFrequencyUseCase.setReportsFrequency(reportsFrequency.frequency)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                { updateState { it.restoreEnabled() } },
                { updateState { it.markSelected(reportsFrequency.frequency) } },
            ).addTo(disposables)
    }

    /**
     * For example, tapping the second of three items leaves all three unselected and only the
     * second loading; isEnabled is carried over unchanged.
     */
    private fun ReportsFrequencyState.applySelection(selected: ReportsFrequency) = copy(
        items = items.map {
            it.copy(
                isSelected = false,
                isEnabled = it.isEnabled,
                isLoading = selected == it.frequency,
            )
        }.toImmutableList(),
        isLoading = false,
    )

    /**
     * Clears every loading flag and enables all items without changing which one is selected.
     */
    private fun ReportsFrequencyState.restoreEnabled() = copy(
        items = items.map {
            it.copy(
                isSelected = it.isSelected,
                isEnabled = true,
                isLoading = false,
            )
        }.toImmutableList(),
        isLoading = false,
    )

    /**
     * Selects exactly the items whose frequency equals the chosen one, and enables all items with
     * loading cleared.
     */
    private fun ReportsFrequencyState.markSelected(selected: ReportsFrequency) = copy(
        items = items.map {
            it.copy(
                isSelected = it.frequency == selected,
                isEnabled = true,
                isLoading = false,
            )
        }.toImmutableList(),
        isLoading = false,
    )
}
