/*
 * Makes advertisement.Advertisement available in this package under the same name.
 */
package advertising

typealias Advertisement = advertisement.Advertisement
