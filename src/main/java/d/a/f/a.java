package d.a.f;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds a context and notifies listeners once it becomes available.
 */
public final class a {
    /**
     * volatile so a context set on one thread is seen by c() on another.
     */
    public volatile Context b;

    /** Set of all listeners that need to know when the context is available */
    public final Set<b> a = new CopyOnWriteArraySet<>();

    /**
     * Sets the context to null.
     */
    public void a() {
        b = null;
    }

    /**
     * Adds a listener. If the context is already available it will
     * synchronously notify the listener before returning
     */
    public void addOnContextAvailableListener(b listener) {
        // A listener added after the context is set is called at once, and b(Context) will call it
        // again.
        if (b != null) {
            listener.a(b);
        }
        a.add(listener);
    }

    /**
     * Set the context and notify all listeners
     */
    public void b(Context context) {
        // Set before notifying so c() already returns the new context inside a listener.
        b = context;
        // CopyOnWriteArraySet iterates over a snapshot, so listeners may add or remove listeners
        // during notification.
        for (b listener : a) {
            listener.a(context);
        }
    }

    /**
     * @return The context, which may be null
     */
    public Context c() {
        return b;
    }

    /**
     * Removes a listener
     */
    public void removeOnContextAvailableListener(b listener) {
        a.remove(listener);
    }
}
