package app.preference

/** The option picker's presenter under the name the preferences component provides it by. */
typealias PreferenceSelectorPresenter = preferenceui.PreferencePickerPresenter
