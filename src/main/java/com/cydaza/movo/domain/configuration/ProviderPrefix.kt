package com.cydaza.movo.domain.configuration

/** The letters a provider prints before the number on its vehicles' codes ("MV" in "MV1234"). */
fun providerPrefix(provider: AssetProvider): String = when (provider) {
    AssetProvider.Movo -> "MV"
    AssetProvider.Cooltra -> "CT"
    AssetProvider.Wible -> "WB"
    AssetProvider.Unknown -> ""
}
