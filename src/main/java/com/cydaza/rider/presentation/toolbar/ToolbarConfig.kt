package com.cydaza.rider.presentation.toolbar

/** Where a sheet wants the toolbar, and whether it shows a title. */
data class ToolbarConfig(val position: Position, val showTitle: Boolean) {
    enum class Position { FLOATING }
}
