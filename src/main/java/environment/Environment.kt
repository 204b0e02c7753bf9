package environment

/** The environment (Environment2, the name the generated Dagger code uses) under its short name. */
typealias Environment = Environment2
