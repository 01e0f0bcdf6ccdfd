package d.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * An object that has an {@link OnBackPressedDispatcher}.
 */
public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    /**
     * @return The {@link OnBackPressedDispatcher} associated with this object.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
