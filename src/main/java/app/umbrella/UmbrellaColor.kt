/*
 * Three umbrella colors; UmbrellaMarkerFactory picks one of them at random.
 */
package app.umbrella

enum class UmbrellaColor {
    YELLOW_UMBRELLA, PINK_UMBRELLA, BLUE_UMBRELLA
}
