package appversion

import io.reactivex.Observable

/** The app's version name, as the menu's footer shows it. */
interface GetAppVersionUseCase {
    operator fun invoke(): Observable<String>
}
