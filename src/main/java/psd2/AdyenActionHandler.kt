package psd2

import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.adyen3ds2.Adyen3DS2Configuration
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.api.Environment
import com.cydaza.rider.domain.payment.sca.psd2.Psd2Action
import com.google.gson.Gson
import org.json.JSONObject
import reactive.Observable
import rx.completeObservable
import rx.errorObservable
import rx.nextObservable
import sca.getLocale

class AdyenActionHandler(
  private val activity: FragmentActivity,
  private val environment: Environment
) {
  /**
   * Only one action is tracked at a time. A new performAction replaces the listeners of any action
   * still pending.
   */
  private var onSuccessListener: ((ActionComponentData) -> Unit)? = null
  private var onErrorListener: ((ComponentError) -> Unit)? = null
  /**
   * Built with the activity locale on the first action: the 3DS SDK checks it on building, so a
   * screen that holds this handler opens even where no action is ever performed.
   */
  private val configuration: Adyen3DS2Configuration by lazy {
    Adyen3DS2Configuration.Builder(activity, activity.getLocale())
      .setEnvironment(environment)
      .build()
  }

  // Observers are attached once and forward to whichever listeners are currently set
  private val component: Adyen3DS2Component by lazy {
    Adyen3DS2Component.PROVIDER.get(
      activity,
      activity.application,
      configuration
    ).also { component ->
      component.observe(activity) { data ->
        onSuccessListener?.invoke(data)
      }
      // Observers are tied to the activity lifecycle, so results arrive only while it is active.
      component.observeErrors(activity) { error ->
        onErrorListener?.invoke(error)
      }
    }
  }

  fun performAction(action: Psd2Action): Observable<WelvoLorViewModel> {
    return Observable.create { emitter ->
      component.handleAction(activity, action.toAdyenAction())

      setListeners(onSuccess = { data ->
        data.details?.let {
          emitter.nextObservable(data.toActionResult())
          emitter.completeObservable()
        } ?: emitter.errorObservable(IllegalStateException("Element \"details\" not found in Adyen response"))
        clearListeners()
      }, onError = { error ->
        emitter.errorObservable(error.exception)
        clearListeners()
      })
    }
  }

  private fun clearListeners() {
    onSuccessListener = null
    onErrorListener = null
  }

  private fun setListeners(
    onSuccess: (ActionComponentData) -> Unit,
    onError: (ComponentError) -> Unit
  ) {
    onSuccessListener = onSuccess
    onErrorListener = onError
  }

  private fun Psd2Action.toAdyenAction(): Action {
    // The action round-trips through JSON so that the Adyen serializer builds the matching Action
    // subtype from its fields.
    val adyenChallenge = Gson().toJson(this)
    return Action.SERIALIZER.deserialize(JSONObject(adyenChallenge))
  }

  private fun ActionComponentData.toActionResult(): WelvoLorViewModel {
    // Throws NullPointerException when the component result has no paymentData.
    val paymentData = this.paymentData!!
    // The details JSON is reparsed by Gson. Fields that WelvoLorEvent does not declare are
    // dropped.
    val adyenElement = Gson().fromJson(
      this.details.toString(),
      WelvoLorEvent::class.java
    )

    return WelvoLorViewModel(adyenElement, paymentData)
  }
}
