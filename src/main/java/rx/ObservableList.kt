package rx

import io.reactivex.Observable

interface ObservableList<E> : MutableList<E> {
    /**
     * edit gets the list itself as receiver, so changes can be grouped.
     */
    fun edit(block: ObservableList<E>.() -> Unit)
    fun asObservable(): Observable<List<E>>
}
