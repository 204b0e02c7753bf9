/*
 * Returns true only for the Standard and Hybrid service ids.
 */
package com.cydaza.rider.domain.homeservices

fun HomeService.isStandardOrHybrid(): Boolean =
    when (id) {
        HomeService.ID.Standard,
        HomeService.ID.Hybrid,
        -> true
        else -> false
    }
