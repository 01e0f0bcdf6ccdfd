package d.a.g;

import android.annotation.SuppressLint;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Launcher that starts a flow for a given input.
 */
public abstract class ActivityResultLauncher<I> {

    /**
     * Launches the flow for the given input without options.
     *
     * @param input the input.
     */
    public void launch(@SuppressLint("UnknownNullness") I input) {
        // Options are always null on this path; call launch(input, options) directly to pass
        // options.
        launch(input, null);
    }

    /**
     * Launches the flow for the given input.
     *
     * @param input the input.
     * @param options additional options, may be null.
     */
    public abstract void launch(@SuppressLint("UnknownNullness") I input, ActivityOptionsCompat options);

    public abstract void unregister();
}
