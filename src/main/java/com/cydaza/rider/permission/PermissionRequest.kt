package com.cydaza.rider.permission

import app.viewstate.ViewState

/** What a screen hands the permission screen: the permission to ask for. */
data class PermissionRequest(val descriptor: PermissionDescriptor) : ViewState
