package popup

import io.reactivex.Observable

/** Whether the pop-up of a place is due, by its id and how often it may show. */
interface ShouldShowPopupLocationUseCase {
    fun observe(id: String, frequency: String): Observable<Boolean>
}
