/*
 * Implements the platform info interface, which declares no members, so it needs no body.
 */
package platforminfo

import platform.PlatformInfoProvider

class PlatformInfoProviderImpl : PlatformInfoProvider
