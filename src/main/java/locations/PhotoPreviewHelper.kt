/*
 * Another name for domain's GetMyPlacesUseCase, the same type under this package.
 */
package locations

typealias PhotoPreviewHelper = domain.GetMyPlacesUseCase
