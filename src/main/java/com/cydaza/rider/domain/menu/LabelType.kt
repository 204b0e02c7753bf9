package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

/** The text label a menu entry's chip shows. */
@DontObfuscate
enum class LabelType {
    NEW
}
