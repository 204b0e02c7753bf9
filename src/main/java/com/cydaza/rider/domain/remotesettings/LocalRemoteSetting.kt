package com.cydaza.rider.domain.remotesettings

import cache.Keyed

/** A remote setting's value set on this device, which wins over the server's. */
data class LocalRemoteSetting(val name: String, val value: String) : Keyed<String> {
    override val key: String get() = name
}
