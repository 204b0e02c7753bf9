/*
 * Converts between form values, the domain Host and an Environment preset. A Host built from an
 * Environment gets an empty name and the shared user agent. toFormValues drops the selected flag,
 * so callers must carry that flag separately.
 */
package hosts.detail

import app.environment.Environment
import app.network.PublicHeadersInterceptor
import com.cydaza.rider.domain.admin.belribex.Host

internal fun HostDetailFormValues.toHost(initialSelected: Boolean? = null) = Host(
    name = name,
    host = host,
    publicURL = publicURL,
    oAuthClientId = oAuthClientId,
    statesSocketUrl = statesSocketUrl,
    userAgent = userAgent,
    selected = initialSelected ?: false,
)

internal fun Environment.toHost() = Host(
    name = "",
    host = host,
    publicURL = publicURL,
    oAuthClientId = oAuthClientId,
    statesSocketUrl = statesSocketUrl,
    userAgent = PublicHeadersInterceptor.userAgent,
    selected = false,
)

internal fun Host.toFormValues() = HostDetailFormValues(
    name = name,
    host = host,
    publicURL = publicURL,
    oAuthClientId = oAuthClientId,
    statesSocketUrl = statesSocketUrl,
    userAgent = userAgent,
)
