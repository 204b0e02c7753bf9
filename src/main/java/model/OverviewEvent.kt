package model

/** The work profile overview's one-off events, which its route turns into navigation. */
sealed class OverviewEvent {
    data object SeeFiscalDataEvent : OverviewEvent()
    data object InvoicesEvent : OverviewEvent()
    data object ReportsFrequencyEvent : OverviewEvent()
    data object BackEvent : OverviewEvent()
    data class OpenHelpEvent(val url: String) : OverviewEvent()
}
