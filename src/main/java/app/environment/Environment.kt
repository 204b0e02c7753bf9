package app.environment

/** The app's environment (environment.Environment) under the name these callers import. */
typealias Environment = environment.Environment
typealias EnvironmentType = environment.EnvironmentType
