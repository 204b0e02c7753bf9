/*
 * Contract for a use case emitting a stream of AuthState values.
 */
package app.authentication

import io.reactivex.Observable
import model.AuthState

interface ContactInfoListView {
  fun execute(): Observable<AuthState>
}
