package com.cydaza.movo.domain.configuration

/** Who runs a shared vehicle (scooter, moped, car). */
enum class AssetProvider { Movo, Cooltra, Wible, Unknown }
