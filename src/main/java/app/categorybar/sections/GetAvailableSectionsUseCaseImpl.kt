package app.categorybar.sections

import here.HereStream
import io.reactivex.Observable
import sections.SupportSection

/**
 * Each HERE lookup of the rider's place: once it placed the rider every section is offered; a
 * failed lookup offers none (no place, no categories).
 */
class GetAvailableSectionsUseCaseImpl(
    private val hereStream: HereStream,
) : GetAvailableSectionsUseCase {

    override fun execute(): Observable<List<SupportSection>> =
        hereStream.locationResults().map { result ->
            if (result.isSuccess) SupportSection.entries else emptyList()
        }
}
