/*
 * Contract that submits work profile values and reports the outcome as an Observable Boolean.
 */
package app.workprofile3

import io.reactivex.Observable

interface WorkProfileCheck {
    fun checkWorkProfile(values: Map<String, String?>): Observable<Boolean>
}
