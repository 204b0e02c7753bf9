/*
 * Gives the authorization package a local name for authorization.AuthorizationExporter.
 */
package app.authorization

typealias AuthorizationExporter = authorization.AuthorizationExporter
