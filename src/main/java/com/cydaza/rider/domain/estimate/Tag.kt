package com.cydaza.rider.domain.estimate

/** A product's tag (e.g. "New"). */
data class Tag(val text: String)
