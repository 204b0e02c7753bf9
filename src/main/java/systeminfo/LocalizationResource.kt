/*
 * Lets this package refer to the accessibility localization resource.
 */
package systeminfo

typealias LocalizationResource = accessibility.LocalizationResource
