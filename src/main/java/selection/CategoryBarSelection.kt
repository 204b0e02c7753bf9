package selection

import app.navigation5.AppLinkDestinationInfo
import com.cydaza.rider.presentation.category_bar.CategoryBarView
import kotlin.reflect.KClass
import presentation.base.StatefulScreen
import sections.SupportSection

/** A section a link asks the category bar to select, kept until the bar takes it. */
data class CategoryBarSelection(val section: SupportSection) : AppLinkDestinationInfo {
    override fun getScreenInfo(): Pair<KClass<out StatefulScreen>, String> = CategoryBarSelectionKey.key()
}

/** The key the category bar's selection is kept under. */
object CategoryBarSelectionKey {
    fun key(): Pair<KClass<out StatefulScreen>, String> = CategoryBarView::class to "category_bar_selection"
}
