package config

/** The app's environment (environment.Environment) under the name these callers import. */
typealias Environment = environment.Environment
