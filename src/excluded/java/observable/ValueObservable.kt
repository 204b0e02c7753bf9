package observable

import be0.r_2
import be0.y_2

// Registers each subscriber first, then immediately pushes the current value to it.
abstract class ValueObservable<T> : r_2<T>() {
    public override fun subscribeActual(observer: y_2<in T>) {
        emit(observer)
        observer.onNext(value())
    }

    abstract fun value(): T
    abstract fun emit(observer: y_2<in T>)

}
