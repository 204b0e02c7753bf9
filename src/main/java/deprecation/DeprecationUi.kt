/*
 * Holds the title, description, image and button label that the deprecation screen shows.
 */
package deprecation

import app.ui.ImageSource
import app.ui.TextResource

data class DeprecationUi(
    val title: TextResource,
    val description: TextResource,
    val image: ImageSource,
    val buttonLabel: TextResource
)
