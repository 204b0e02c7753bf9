package app.preference

/** A placeholder row of the preferences list while it loads. */
object PreferenceLoaderUI
