/*
 * Bundles the toolbar avatar's display state, with every field defaulting to null or false.
 */
package com.cydaza.rider.presentation.toolbar

data class ToolbarAvatarUIModel(
    val avatarUrl: String? = null,
    val corpBadgeVisible: Boolean = false,
    val bubbleImportanceLevel: ToolbarView.ImportanceLevel? = null,
    val isDevelopmentMode: Boolean = false
)
