// Stand-in for the Renderer class of the Renderers 4 list library, whose scrambled package db0 the
// app's list rows use (Maven Central serves only Renderers 3, with another adapter API). A
// renderer is the prototype of one kind of row: the adapter clones it per row, then inflates the
// view (g), sets it up (k), hooks its listeners (f) and, on every bind, renders the content (i).
package db0;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class e_2<T> implements Cloneable {
    private T content;
    private View rootView;

    /** Inflates the row's view. */
    protected abstract View g(LayoutInflater inflater, ViewGroup parent);

    /** Shows the current content in the view. */
    protected abstract void i();

    /** Hooks the view's listeners, once per created view. */
    protected void f(View rootView) {
    }

    /** Sets up the view, once per created view. */
    protected void k(View rootView) {
    }

    /** The content the row shows. */
    public T c() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView.getContext();
    }

    View create(LayoutInflater inflater, ViewGroup parent) {
        rootView = g(inflater, parent);
        k(rootView);
        f(rootView);
        return rootView;
    }

    @SuppressWarnings("unchecked")
    e_2<T> copy() {
        try {
            return (e_2<T>) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
