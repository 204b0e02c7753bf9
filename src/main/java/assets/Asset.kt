/*
 * Lets the assets package use the shared vehicle domain type under a short name.
 */
package assets

typealias Asset = com.cydaza.movo.domain.asset.Asset
