/*
 * Holds two appearance flags, default background and shadow, both on by default.
 */
package app.slider

class SliderAppearance(
    val defaultBackground: Boolean = true,
    val hasShadow: Boolean = true
)
