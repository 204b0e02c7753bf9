// Stand-in for the RendererBuilder class of the Renderers 4 list library (scrambled package db0):
// which renderer prototype draws which content. Prototypes are bound to a content class with a(),
// or listed with h() and picked by the class that f(content) names.
package db0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class f<T> {
    private final List<e_2<? extends T>> prototypes = new ArrayList<>();
    private final Map<Class<?>, Class<?>> bindings = new LinkedHashMap<>();

    public f() {
    }

    public f(e_2<? extends T> renderer) {
        prototypes.add(renderer);
    }

    /** Binds contents of contentClass to the renderer prototype. */
    public f<T> a(Class<?> contentClass, e_2<? extends T> renderer) {
        prototypes.add(renderer);
        bindings.put(contentClass, renderer.getClass());
        return this;
    }

    /** Adds the renderer prototypes that f(content) chooses among. */
    public f<T> h(List<? extends e_2<? extends T>> renderers) {
        prototypes.addAll(renderers);
        return this;
    }

    /**
     * The class of the renderer that draws content: the one bound to its class (or a supertype of
     * it), else the only prototype.
     */
    protected Class<?> f(T content) {
        for (Map.Entry<Class<?>, Class<?>> binding : bindings.entrySet()) {
            if (binding.getKey().isInstance(content)) {
                return binding.getValue();
            }
        }
        if (prototypes.size() == 1) {
            return prototypes.get(0).getClass();
        }
        throw new IllegalArgumentException("No renderer for " + content);
    }

    int viewTypeOf(T content) {
        Class<?> rendererClass = f(content);
        for (int i = 0; i < prototypes.size(); i++) {
            if (prototypes.get(i).getClass() == rendererClass) {
                return i;
            }
        }
        throw new IllegalArgumentException("No renderer prototype " + rendererClass);
    }

    @SuppressWarnings("unchecked")
    e_2<T> create(int viewType) {
        return ((e_2<T>) prototypes.get(viewType)).copy();
    }
}
