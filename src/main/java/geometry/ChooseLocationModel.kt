package geometry

/**
 * The views over the map that follow the user's gestures on it, each under its key.
 */
class ChooseLocationModel(val keysToViews: Map<MarkerKey, MarkerOverlayView>)
