package zensaro.view

import android.view.View
import presentation.base.PositionedRenderer

/**
 * No-op hooks let subclasses override only the callbacks they need.
 */
abstract class BaseViewController<T : JourneyOptionItem> : PositionedRenderer<T>() {
    override fun onViewCreated(rootView: View) {}
    override fun onViewDestroyed(rootView: View) {}
    override fun render() {}
}
