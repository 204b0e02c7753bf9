/*
 * Lets the platform package use the accessibility package's LocalizationResource under the same
 * name.
 */
package platform

typealias LocalizationResource = accessibility.LocalizationResource
