package rx

import be0.r_2

interface ObservableList<E> : MutableList<E> {
    /**
     * edit gets the list itself as receiver, so changes can be grouped.
     */
    fun edit(block: ObservableList<E>.() -> Unit)
    fun asObservable(): r_2<List<E>>
}
