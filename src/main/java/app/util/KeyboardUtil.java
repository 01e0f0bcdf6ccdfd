/*
 * Shows the soft keyboard for a view.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    public static void showKeyboard(View v) {
        InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The view takes focus before the request, because showSoftInput acts on the focused
            // view. A null InputMethodManager skips both steps.
            v.requestFocus();
            manager.showSoftInput(v, 0);
        }
    }
}
