package app.di.factories

import android.content.Context
import com.solvovo.passenger.android.R
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Named

/** The named values the public headers carry. */
@Module
class AuthModule {

    @Provides
    @Named("user-agent")
    fun provideApiKey(): String = System.getProperty("http.agent").orEmpty()

    @Provides
    @Named("adyen-version")
    fun provideString(): String = ADYEN_VERSION

    @Provides
    @Named("accept-language")
    fun provideStringResource(context: Context): String =
        context.resources.configuration.locales[0]?.language ?: Locale.getDefault().language

    @Provides
    @Named("dark-theme-enabled")
    fun provideFeatureFlag(context: Context): Boolean = context.resources.getBoolean(R.bool.dark_theme_enabled)

    private companion object {
        /** No payment SDK of Adyen's is in this build. */
        const val ADYEN_VERSION = "none"
    }
}
