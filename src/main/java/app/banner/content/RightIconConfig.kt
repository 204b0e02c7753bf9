package app.banner.content

import app.ui.ImageSource

/** A banner's right icon and what tapping it does. */
class RightIconConfig(val icon: ImageSource, val action: () -> Unit)
