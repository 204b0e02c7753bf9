/*
 * Aliases giving the here package's stream and resource names in this package.
 */
package heremaps

typealias HereStream = here.HereStream
typealias HereLocationResource = here.HereResource
