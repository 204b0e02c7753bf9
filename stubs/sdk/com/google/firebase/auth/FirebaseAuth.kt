// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
// serves and whose service can't be reached. The chat signs in anonymously before it reads or
// writes its messages: each anonymous sign-in makes a new user with its own id, who stays signed
// in for the process. Written from the chat's calls.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.UUID

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        val source = TaskCompletionSource<AuthResult>()
        Handler(Looper.getMainLooper()).post {
            val user = FirebaseUser(UUID.randomUUID().toString(), isAnonymous = true)
            currentUser = user
            source.setResult(AuthResult(user))
        }
        return source.task
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val uid: String, val isAnonymous: Boolean)

class AuthResult internal constructor(val user: FirebaseUser?)
