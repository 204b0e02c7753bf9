package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

/** How a menu entry's chip counts the rider's journeys under way. */
@DontObfuscate
enum class ActiveState {
    ACTIVE
}
