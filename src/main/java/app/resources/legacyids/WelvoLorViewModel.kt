package app.resources.legacyids

/** The dialogs' name for the Material Dialogs dialog. */
typealias WelvoLorViewModel = com.afollestad.materialdialogs.MaterialDialog
