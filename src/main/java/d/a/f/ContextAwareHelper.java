package d.a.f;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds a context and notifies listeners once it becomes available.
 */
public final class ContextAwareHelper {
    /**
     * volatile so a context set on one thread is seen by peekAvailableContext() on another.
     */
    public volatile Context mContext;

    /** Set of all listeners that need to know when the context is available */
    public final Set<OnContextAvailableListener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Sets the context to null.
     */
    public void clearAvailableContext() {
        mContext = null;
    }

    /**
     * Adds a listener. If the context is already available it will
     * synchronously notify the listener before returning
     */
    public void addOnContextAvailableListener(OnContextAvailableListener listener) {
        // A listener added after the context is set is called at once, and
        // dispatchOnContextAvailable(Context) will call it again.
        if (mContext != null) {
            listener.onContextAvailable(mContext);
        }
        mListeners.add(listener);
    }

    /**
     * Set the context and notify all listeners
     */
    public void dispatchOnContextAvailable(Context context) {
        // Set before notifying so peekAvailableContext() already returns the new context inside a
        // listener.
        mContext = context;
        // CopyOnWriteArraySet iterates over a snapshot, so listeners may add or remove listeners
        // during notification.
        for (OnContextAvailableListener listener : mListeners) {
            listener.onContextAvailable(context);
        }
    }

    /**
     * @return The context, which may be null
     */
    public Context peekAvailableContext() {
        return mContext;
    }

    /**
     * Removes a listener
     */
    public void removeOnContextAvailableListener(OnContextAvailableListener listener) {
        mListeners.remove(listener);
    }
}
