package i8

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import resources.ResourceProvider

/**
 * The capture SDKs' settings read from the app's resources: texts as they are, colours as the
 * "#RRGGBB" strings the SDKs take.
 */
open class BaseConfigurationProvider(private val resourceProvider: ResourceProvider) {

    fun getString(@StringRes stringId: Int): String = resourceProvider.getString(stringId)

    fun getColor(@ColorRes colorId: Int): String = String.format("#%06X", 0xFFFFFF and resourceProvider.getColor(colorId))
}
