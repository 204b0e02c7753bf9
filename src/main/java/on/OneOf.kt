package on

import result.Result2

/** Either of two values; the first is Result2's success side. */
typealias OneOf<A, B> = Result2<B, A>

/** The email or the phone number it holds. */
fun contactValue(emailOrPhone: Result2<String, String>): String = emailOrPhone.fold({ it }, { it })
