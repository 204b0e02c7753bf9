package com.cydaza.rider.domain.appdistribution

import cache.Keyed

/** What the device keeps of its beta testing, under the tester's key. */
data class BetaRecordsData(override val key: String) : Keyed<String>
