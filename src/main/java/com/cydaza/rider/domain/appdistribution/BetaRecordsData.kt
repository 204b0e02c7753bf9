package com.cydaza.rider.domain.appdistribution

import cache.Keyed

/** What the device keeps of its beta testing: the time by which the tester must enroll. */
data class BetaRecordsData(override val key: String, val enrollmentDeadline: Long) : Keyed<String>
