package app.banner.content

/** The banner's right icon and its tap (RightIconConfig). */
typealias WelvoLorUiState = RightIconConfig
