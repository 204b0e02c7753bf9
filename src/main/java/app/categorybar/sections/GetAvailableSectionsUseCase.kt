package app.categorybar.sections

import io.reactivex.Observable
import sections.SupportSection

/** The sections the category bar offers where the rider is. */
interface GetAvailableSectionsUseCase {
    fun execute(): Observable<List<SupportSection>>
}
