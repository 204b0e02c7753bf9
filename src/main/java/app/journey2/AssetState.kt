/*
 * Gives the asset-sharing journey state a name in this package.
 */
package app.journey2

typealias AssetState = ASState
