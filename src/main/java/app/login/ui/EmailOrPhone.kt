package app.login.ui

import result.Result2

/** An email or phone holds an email when its first (success) side is set. */
fun Result2<String, String>.isEmail() = this is Result2.Success
