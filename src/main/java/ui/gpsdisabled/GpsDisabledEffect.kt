package ui.gpsdisabled

import app.mvvm.UiEvent

/** The GPS-disabled screen's one-off effects: the user asked to turn GPS on. */
sealed class GpsDisabledEffect : UiEvent {
    object ActivateGps : GpsDisabledEffect()
}
