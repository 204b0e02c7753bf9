package menu3

import be0.r_2
import com.cydaza.rider.domain.menu.MainMenuItem

/**
 * Callers run the use case directly, as useCase().
 */
interface GetMenuItemsUseCase {
    operator fun invoke(): r_2<List<MainMenuItem>>
}
