/*
 * Lets this package name the place-naming screen's view state without its full path.
 */
package placename

typealias AddPlaceNameViewState = myplaces.addorupdate.placename.AddPlaceNameViewState
