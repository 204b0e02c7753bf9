/*
 * Exposes the accessibility package's localization resource under the appinfo package.
 */
package appinfo

typealias LocalizationResource = accessibility.LocalizationResource
