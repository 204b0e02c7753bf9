/*
 * Runs the callback with the current Firebase user, or first signs in anonymously when there is
 * none; a failed sign-in never invokes the callback.
 */
package app.chat.firestore

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class AuthRepository(private val auth: FirebaseAuth) {

    fun signInAndRun(run: (FirebaseUser) -> Unit) {
        auth.currentUser?.let {
            run(it)
        } ?: run {
            auth.signInAnonymously().addOnCompleteListener {
                if (it.isSuccessful) {
                    it.result?.user?.let { user ->
                        run(user)
                    }
                }
            }
        }
    }
}
