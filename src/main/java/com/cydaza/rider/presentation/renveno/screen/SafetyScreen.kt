/*
 * Names the screens of the safety flow as a sealed hierarchy of singleton objects. Three objects
 * expose a fixed route string. The other four build their string from an argument by delegating to
 * a mapper function imported from another package, so the resulting text is decided there.
 */
package com.cydaza.rider.presentation.renveno.screen

import renveno.dynamicinfo.routeBuilder as safetyDynamicItemIdArgMapper
import profilephoto.getHasPhotoArgMapper
import safetysettings.messageArgMapper
import renveno.info.routeFactory as safetyToolsItemIdArgMapper

sealed class SafetyScreen {
    data object Home : SafetyScreen() {
        /**
         * A getter, not a stored field, so the literal is returned afresh on each access; callers
         * always see exactly this text.
         */
        val route: String get() = "safety_home"
    }

    data object Tools : SafetyScreen() {
        val route: String get() = "safety_tools"
    }

    data object MiraTor : SafetyScreen() {
        val route: String get() = "safety_trusted_contact"
    }

    data object ProfilePhoto : SafetyScreen() {
        /**
         * getHasPhotoArgMapper() is called first and returns a function, which is then applied to
         * hasPhoto; the mapper is fetched again on every call.
         */
        fun resolveProfilePhoto(hasPhoto: Boolean): String = getHasPhotoArgMapper()(hasPhoto)
    }

    data object DynamicInfo : SafetyScreen() {
        /**
         * Passes the id unchanged to routeBuilder from renveno.dynamicinfo, imported here under
         * the alias safetyDynamicItemIdArgMapper; empty ids are not checked here.
         */
        fun resolveDynamicInfo(safetyDynamicItemId: String): String =
            safetyDynamicItemIdArgMapper(safetyDynamicItemId)
    }

    data object ToolsInfo : SafetyScreen() {
        /**
         * Same pattern, using routeFactory from renveno.info under its alias.
         */
        fun resolveToolsInfo(safetyToolsItemId: String): String =
            safetyToolsItemIdArgMapper(safetyToolsItemId)
    }

    data object Settings : SafetyScreen() {
        /**
         * message defaults to null, so resolveMessage() with no argument hands null to
         * messageArgMapper, which accepts a nullable String.
         */
        fun resolveMessage(message: String? = null): String = messageArgMapper(message)
    }
}
