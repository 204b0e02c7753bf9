package resourcewrapper

/** The app's resources as the accessibility providers hand them on. */
typealias Resource = resources.ResourceProvider

/** Wraps the app's resources for the accessibility screens. */
interface ResourceWrapper

class ResourceWrapperImpl(private val resource: Resource) : ResourceWrapper
