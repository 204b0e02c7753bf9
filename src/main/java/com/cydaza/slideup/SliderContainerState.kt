package com.cydaza.slideup

/** Where a slider container is in its life: before its first content, shown, or hidden. */
enum class SliderContainerState { INITIALIZING, SHOWN, HIDDEN }
