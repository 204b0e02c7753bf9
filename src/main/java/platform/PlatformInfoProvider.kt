package platform

/** What the sign-in knows of the platform; its screens call no member of it yet. */
interface PlatformInfoProvider
