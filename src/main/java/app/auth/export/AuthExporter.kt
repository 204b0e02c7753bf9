/*
 * Gives the export package a local name for authorization.AuthExporter.
 */
package app.auth.export

typealias AuthExporter = authorization.AuthExporter
