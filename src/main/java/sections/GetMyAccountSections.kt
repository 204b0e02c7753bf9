package sections

import be0.r_2
import menu3.MenuItemAvailability

/** The sections the My account screen shows. */
interface GetMyAccountSections {
    fun execute(): r_2<List<SectionItem>>
}

/** Every section, less those that the remote menu hides (shouldHideRemoteMenuItem answers true). */
class GetMyAccountSectionsUseCase(
    private val shouldHideRemoteMenuItem: MenuItemAvailability,
) : GetMyAccountSections {

    override fun execute(): r_2<List<SectionItem>> =
        r_2.fromIterable(ALL_SECTIONS)
            .concatMapMaybe { section ->
                shouldHideRemoteMenuItem.isInRemoteMenu(section.id)
                    .filter { hidden -> !hidden }
                    .map { section }
            }
            .toList()
            .toObservable()

    private companion object {
        val ALL_SECTIONS = listOf(
            SectionItem.Profile,
            SectionItem.Places,
            SectionItem.Preferences,
            SectionItem.Documents,
            SectionItem.Accessibility,
            SectionItem.Airlines,
        )
    }
}
