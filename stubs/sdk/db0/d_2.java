// Stand-in for the RecyclerView adapter (RVRendererAdapter) of the Renderers 4 list library
// (scrambled package db0): each row is a clone of the renderer prototype its builder picks for the
// row's content.
package db0;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class d_2<T> extends RecyclerView.Adapter<d_2.RendererViewHolder<T>> {
    private final f<T> rendererBuilder;
    private final List<T> collection;

    public d_2(f<T> rendererBuilder, List<T> collection) {
        this.rendererBuilder = rendererBuilder;
        this.collection = collection;
    }

    public d_2(f<T> rendererBuilder) {
        this(rendererBuilder, new ArrayList<>());
    }

    /** The adapter's items (the list it was given). */
    public List<T> e() {
        return collection;
    }

    /** Removes every item. */
    public void c() {
        collection.clear();
    }

    /** Appends items. */
    public void b(Collection<? extends T> items) {
        collection.addAll(items);
    }

    @Override
    public int getItemCount() {
        return collection.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rendererBuilder.viewTypeOf(collection.get(position));
    }

    @NonNull
    @Override
    public RendererViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        e_2<T> renderer = rendererBuilder.create(viewType);
        return new RendererViewHolder<>(renderer, renderer.create(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RendererViewHolder<T> holder, int position) {
        T content = collection.get(position);
        holder.renderer.setContent(content);
        j(content, holder.renderer, position);
        holder.renderer.i();
    }

    /** Called before each bind's render with the row's content, renderer and position. */
    protected void j(T content, e_2<T> renderer, int position) {
    }

    public static final class RendererViewHolder<T> extends RecyclerView.ViewHolder {
        final e_2<T> renderer;

        RendererViewHolder(e_2<T> renderer, android.view.View view) {
            super(view);
            this.renderer = renderer;
        }
    }
}
