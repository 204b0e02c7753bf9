package ui.textchanges

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

internal class TextViewTextChangesObservable(private val view: TextView) : bb0.a_2<CharSequence>() {
  // Current text, used as the initial value
  override fun c(): CharSequence = view.text

  // Hooks a text watcher up to the new observer
  override fun d(observer: be0.y_2<in CharSequence>) {
    val listener = TextChangesListener(view, observer)
    // The observer gets its disposable before the watcher is attached, so it can dispose before
    // any event.
    observer.onSubscribe(listener)
    view.addTextChangedListener(listener)
  }

  class TextChangesListener(
    private val view: TextView,
    private val observer: be0.y_2<in CharSequence>
  ) : ce0.a_2(), TextWatcher {
    /**
     * Only onTextChanged emits; the other watcher callbacks do nothing.
     */
    override fun afterTextChanged(s: Editable) = Unit
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      // Drops events that arrive after dispose but before the watcher is removed.
      if (!isDisposed) {
        observer.onNext(s)
      }
    }

    // Runs on dispose: detaches the watcher from the view
    override fun a() = view.removeTextChangedListener(this)
  }
}
