/*
 * Gives app.device.Device the name Device inside the devicemodel package.
 */
package devicemodel

typealias Device = app.device.Device
