/*
 * Makes domain.Location available under the location package's name.
 */
package location

typealias Location = domain.Location
