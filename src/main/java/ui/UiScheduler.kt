package ui

/** Runs the work of the screens' UI state on the app's schedulers. */
interface UiScheduler
