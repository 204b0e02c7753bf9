package geo

import reactive.BoundsSubject

/** Ties the home's sheet to the map's bounds: bindBounds sends the latest point again, so what hangs on it reloads. */
object CollapsingToolbar {
    fun <T : Any> bindBounds(bounds: BoundsSubject<T>) {
        bounds.value?.let(bounds::emit)
    }
}
