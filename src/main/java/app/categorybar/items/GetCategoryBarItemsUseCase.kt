package app.categorybar.items

import com.cydaza.rider.presentation.category_bar.CategoryBarItemUI
import io.reactivex.Observable

/** The category bar's items, the selected one marked, on each change. */
interface GetCategoryBarItemsUseCase {
    fun execute(): Observable<List<CategoryBarItemUI>>
}
