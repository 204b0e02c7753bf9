/*
 * Builds the My account screen's section list. Each section in ALL_SECTIONS is checked in turn
 * against MenuItemAvailability, and only the sections not reported hidden are gathered into one
 * list.
 */
package sections

import io.reactivex.Observable
import menu3.MenuItemAvailability

/** The sections the My account screen shows. */
interface GetMyAccountSections {
    fun execute(): Observable<List<SectionItem>>
}

/** Every section, less those that the remote menu hides (shouldHideRemoteMenuItem answers true). */
class GetMyAccountSectionsUseCase(
    private val shouldHideRemoteMenuItem: MenuItemAvailability,
) : GetMyAccountSections {

    /**
     * concatMapMaybe keeps the ALL_SECTIONS order. toList emits a single list once every check
     * completes, and that list is empty if all sections are hidden. An error from any check ends
     * the stream with that error.
     */
    override fun execute(): Observable<List<SectionItem>> =
        Observable.fromIterable(ALL_SECTIONS)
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
