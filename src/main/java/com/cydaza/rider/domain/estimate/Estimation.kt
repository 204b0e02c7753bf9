package com.cydaza.rider.domain.estimate

import hints.HintAlert

/** An estimate of a journey: the products offered for it, and the hint the server adds to them, if any. */
data class Estimation(val products: List<EstimatedProduct>, val hintAlert: HintAlert? = null)
