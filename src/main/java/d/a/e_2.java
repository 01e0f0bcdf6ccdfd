package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.q.p;

/**
 * An object that has an {@link OnBackPressedDispatcher}.
 */
public interface e_2 extends p {
    /**
     * @return The {@link OnBackPressedDispatcher} associated with this object.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
