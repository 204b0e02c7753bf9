/*
 * Gives domain.LocationsRepository a second name, Action2, inside the datasource package.
 */
package datasource

typealias Action2 = domain.LocationsRepository
