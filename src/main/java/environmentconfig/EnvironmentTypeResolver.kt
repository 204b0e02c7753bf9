package environmentconfig

import environment.EnvironmentType

object EnvironmentTypeResolver {
    /** The type whose key is [name]; an unknown name resolves to production. */
    fun resolve(name: String): EnvironmentType =
        EnvironmentType.values().firstOrNull { it.key.equals(name, ignoreCase = true) } ?: EnvironmentType.PRODUCTION
}
