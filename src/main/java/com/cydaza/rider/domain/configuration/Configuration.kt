package com.cydaza.rider.domain.configuration

import cache.Keyed

/** The server's configuration for one app context (GET configuration?context=...). */
data class Configuration(val context: String) : Keyed<String> {
    override val key: String get() = context
}
