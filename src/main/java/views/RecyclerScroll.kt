package views

import androidx.recyclerview.widget.RecyclerView

/** Calls onScroll after every scroll of the list. */
fun RecyclerView.addScrollListener(onScroll: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScroll()
    })
}
