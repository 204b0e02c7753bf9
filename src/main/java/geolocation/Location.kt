/*
 * Lets geolocation code refer to domain.Location as plain Location.
 */
package geolocation

typealias Location = domain.Location
