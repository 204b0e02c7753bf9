/*
 * Location2 is one more name for domain.Location; values pass between both names freely.
 */
package geolocation

typealias Location2 = domain.Location
