/*
 * Three enum constants whose ordinals run 0 to 2 in declaration order.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class TalmeLix {
    BRONZE,
    SILVER,
    GOLD
}
