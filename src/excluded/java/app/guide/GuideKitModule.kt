/*
 * Dagger module that builds the GuideLinkHandler through GuideHandlerFactory from a Context, the
 * app coroutine scope, and GuideSettings made from the named base URL and the palette's colors.
 */
package app.guide

import android.content.Context
import concurrency.AppCoroutineScope
import dagger.Module
import dagger.Provides
import guide.GuideHandlerFactory
import guide.GuideLinkHandler
import guide.settings.GuideSettings
import javax.inject.Named
import messaging.ColorPalette

@Module
class GuideKitModule {
    @Provides
    fun provideGuideKit(
        context: Context, @Named("baseUrl") baseUrl: String,
        messagingSettings: ColorPalette, coroutineScope: AppCoroutineScope
    ): GuideLinkHandler {
        return GuideHandlerFactory.create(
            GuideSettings(baseUrl, messagingSettings.colors()), context, coroutineScope
        )
    }
}
