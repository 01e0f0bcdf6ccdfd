package d.a.f;

import android.content.Context;

/**
 * Listener told by {@link a} once a context is available.
 */
public interface b {
    void a(Context context);
}
