/*
 * Marks a permission screen as a StatefulScreen, adding no members.
 */
package com.cydaza.rider.permission

import presentation.base.StatefulScreen

interface PermissionComponent : StatefulScreen
