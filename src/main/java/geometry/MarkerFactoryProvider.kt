package geometry

/** A screen that draws markers over its map. */
interface MarkerFactoryProvider {
    fun getMarkerFactory(): ChooseLocationModel
}
