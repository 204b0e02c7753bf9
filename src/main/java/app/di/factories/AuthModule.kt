/*
 * Supplies the named values from a constant or from the current Context configuration. None is
 * scoped, so language and theme are read again whenever a consumer is built.
 */
package app.di.factories

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.useragent.UserAgentProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named

/** The values the API headers carry besides the session: agent, language, Adyen version, theme. */
@Module
class AuthModule {

    @Provides
    @Named("adyen-version")
    fun provideApiKey(): String = ADYEN_VERSION

    @Provides
    @Named("user-agent")
    fun provideString(): String = UserAgentProvider.userAgent()

    /**
     * Takes the first locale of the app configuration; for example, Spanish-Spain listed first
     * gives the tag es-ES.
     */
    @Provides
    @Named("accept-language")
    fun provideStringResource(context: Context): String =
        context.resources.configuration.locales[0].toLanguageTag()

    /**
     * Keeps only the night bits of uiMode, so both undefined and not-night give false.
     */
    @Provides
    @Named("dark-theme-enabled")
    fun provideFeatureFlag(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    private companion object {
        const val ADYEN_VERSION = "4"
    }
}
