package com.cydaza.rider.domain.estimate

/** An estimate of a journey: the products offered for it. */
data class Estimation(val products: List<EstimatedProduct>)
