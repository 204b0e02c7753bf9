package com.cydaza.rider.domain.here.model

import cache.Keyed

/** Whether the rider has seen the content of the disclaimer of one type (the key). */
data class DisclaimerTypeContentSeenStatus(
    override val key: String,
    val seen: Boolean
) : Keyed<String>
