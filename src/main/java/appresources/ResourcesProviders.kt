package appresources

import android.content.Context

/** Gives the app's resources to code outside the screens. */
interface ResourcesProvider

/** Reads them through the given context. */
class ContextResourcesProvider(private val context: Context) : ResourcesProvider

/** Reads them through the compat helpers, over the given context. */
class CompatResourcesProvider(private val context: Context) : ResourcesProvider

/** Reads the system's own resources. */
class DefaultResourcesProvider : ResourcesProvider
