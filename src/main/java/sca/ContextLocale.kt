package sca

import android.content.Context

/** The language tag of the locale the context's resources are shown in (the SCA screens' language). */
fun Context.getLocale(): String = resources.configuration.locales[0].toLanguageTag()
