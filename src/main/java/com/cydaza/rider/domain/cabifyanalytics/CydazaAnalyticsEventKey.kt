package com.cydaza.rider.domain.cabifyanalytics

import cache.Keyed

/** The record that a Cydaza analytics event was sent once under its key ("<key>-<event name>"). */
data class CydazaAnalyticsEventKey(override val key: String) : Keyed<String>
