/*
 * Builds a GuideLinkHandler by asking the shared guide component for a link-handler subcomponent
 * made from the given settings, context and scope, then taking its handler.
 */
package guide

import android.content.Context
import di0.o0_2
import guide.di.GuideComponentProvider
import guide.model.GuideSettings

internal object GuideHandlerFactory {

    fun create(settings: GuideSettings,
        context: Context,
        coroutineScope: o0_2): GuideLinkHandler {

        return GuideComponentProvider.component()
            .createGuideLinkHandlerComponent(settings,
                context,
                coroutineScope)
            .handler()
    }
}
