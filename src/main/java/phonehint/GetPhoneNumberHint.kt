package phonehint

import android.app.PendingIntent
import io.reactivex.Single

/** The intent that asks the user to pick one of the device's phone numbers. */
interface GetPhoneNumberHint {
    fun execute(): Single<PendingIntent>
}

/** Reads the number the user picked from the hint's result data (D). */
interface GetPhoneNumberFromHint<in D, R> {
    fun execute(data: D): Single<R>
}
