package fullscreen

import com.cydaza.slideup.SliderContent

/** Slider content that covers the whole screen. */
interface FullScreenSliderContent : SliderContent
