/*
 * Gives the domain configuration type its name within the config package.
 */
package config

typealias Configuration = com.cydaza.rider.domain.configuration.Configuration
