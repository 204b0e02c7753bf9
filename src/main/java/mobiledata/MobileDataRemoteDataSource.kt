/*
 * Internal MobileDataRemoteSource built around an injected MobileDataApiDefinitiion.
 */
package mobiledata

import com.cydaza.rider.data.mobiledata.MobileDataApiDefinitiion

internal class MobileDataRemoteDataSource(private val mobileDataApiDefinitiion: MobileDataApiDefinitiion) : MobileDataRemoteSource {
}
