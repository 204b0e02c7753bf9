package analytics4

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import identifiers.FirebaseIdentifierProvider
import io.reactivex.Single
import java.util.Optional

/** The Firebase Analytics id of this app instance; empty when Firebase has none or fails to give it. */
class FirebaseAnalyticsProvider(private val context: Context) : FirebaseIdentifierProvider {

    override fun getAppInstanceId(): Single<Optional<String>> = Single.create { emitter ->
        FirebaseAnalytics.getInstance(context).appInstanceId
            .addOnSuccessListener { emitter.onSuccess(Optional.ofNullable(it)) }
            .addOnFailureListener { emitter.onSuccess(Optional.empty()) }
    }
}
