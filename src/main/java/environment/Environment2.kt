package environment

/** The same environment under the name the Dagger modules and factories use. */
typealias Environment2 = Environment
