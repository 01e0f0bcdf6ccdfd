/*
 * Checks both paths of ContextAwareHelper. A listener added before dispatchOnContextAvailable
 * waits and receives the context when it is dispatched. A listener added afterwards receives the
 * stored context at once, during the add call.
 */
package d.a.f;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderTest {

    @Test
    public void handsContextToListenersWhenSetAndToLaterOnesAtOnce() {
        Context context = RuntimeEnvironment.getApplication();
        List<Context> early = new ArrayList<>();
        List<Context> late = new ArrayList<>();
        ContextAwareHelper holder = new ContextAwareHelper();
        holder.addOnContextAvailableListener(early::add);
        assertEquals(0, early.size());
        holder.dispatchOnContextAvailable(context);
        assertEquals(Arrays.asList(context), early);
        holder.addOnContextAvailableListener(late::add);
        assertEquals(Arrays.asList(context), late);
    }
}
