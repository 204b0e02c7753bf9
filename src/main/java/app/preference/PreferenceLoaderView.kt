package app.preference

import presentation.base.StatefulScreen

/**
 * The ride preferences screen that PreferencesPresenter fills; its key also holds the preference
 * being edited (PreferencesNavigator).
 */
interface PreferenceLoaderView : StatefulScreen {
    fun setItems(items: MutableList<Any>)
}
