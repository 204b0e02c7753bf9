package configuration

/** The configuration API. */
interface ConfigurationKey
