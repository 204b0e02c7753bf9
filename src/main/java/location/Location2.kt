/*
 * A second name in this package for domain.Location, the same type.
 */
package location

typealias Location2 = domain.Location
