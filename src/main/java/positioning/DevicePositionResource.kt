/*
 * Lets positioning use location's DevicePositionResource, the same type position's alias names, so
 * values pass between them.
 */
package positioning

typealias DevicePositionResource = location.DevicePositionResource
