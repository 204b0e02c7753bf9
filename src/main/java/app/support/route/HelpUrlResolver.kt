package app.support.route

/** The help page for an asset-sharing journey in the state given. */
interface HelpUrlResolver {
    fun forTravel(info: AssetStateInfoForHelp): HelpUrl
}

data class HelpUrl(val url: String)
