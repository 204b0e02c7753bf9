package app.banner.content

/** The banner's right icon: an image like its left one. */
typealias WelvoLorUiState = app.ui.ImageSource
