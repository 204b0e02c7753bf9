/*
 * Display model built by toRalroLorUI. Its header image, terms field and button text may be
 * absent.
 */
package app.onboarding.ui

import kotlinx.collections.immutable.ImmutableList

data class RalroLorUI(
    val serviceTypeName: String,
    val title: String,
    val headerImage: String?,
    val items: ImmutableList<RalroLorItemUI>,
    val tosField: TosFieldUI?,
    val buttonText: String?,
)
