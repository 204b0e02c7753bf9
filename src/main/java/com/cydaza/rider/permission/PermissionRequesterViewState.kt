/*
 * Screen state the view model fills in; until then the image is null and every text is empty.
 */
package com.cydaza.rider.permission

import presentation.ViewState

data class PermissionRequesterViewState(
    val imageResource: Int? = null,
    val mainMessage: String = "",
    val secondaryMessage: String = "",
    val denyPermissionText: String = "",
    val acceptText: String = "",
) : ViewState
