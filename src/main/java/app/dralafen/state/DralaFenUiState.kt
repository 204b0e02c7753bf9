package app.dralafen.state

import barchart.XEntry

/** What the high-demand sheet shows: the chart, an error with retry, or nothing to show. */
data class DralaFenUiState(val contentState: DralaFenContentState = DralaFenContentState.ContentEmpty) {

    sealed class DralaFenContentState {
        data class ContentReady(val chart: List<XEntry>, val summary: String) : DralaFenContentState()
        data object ContentError : DralaFenContentState()
        data object ContentEmpty : DralaFenContentState()
    }
}
