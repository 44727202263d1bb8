/*
 * Robolectric tests of the generated DataBinderMapper. Every layout it maps must inflate to a
 * binding whose public view fields are all set. getDataBinder must refuse a view whose tag names a
 * different layout, and also a view with no tag.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dranevik.hellomeow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void everyMappedLayoutInflatesToItsBindingWithItsViewsBound() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapper mapper = new DataBinderMapper();
        int bound = 0;
        // Walks every R.layout field by reflection. A layout counts only if the mapper returns
        // that layout's own id for the tag "layout/<name>_0", so layouts without a binding are
        // skipped.
        for (Field layout : R.layout.class.getFields()) {
            String tag = "layout/" + layout.getName() + "_0";
            int id = layout.getInt(null);
            if (mapper.getLayoutId(tag) != id) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), false);
            assertNotNull(layout.getName(), binding);
            for (Field view : binding.getClass().getFields()) {
                // Only instance fields of a View type are checked; static fields and fields of
                // other types are skipped.
                if (!Modifier.isStatic(view.getModifiers()) && View.class.isAssignableFrom(view.getType())) {
                    assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                }
            }
            bound++;
        }
        // Adding or removing a binding layout changes this expected count.
        assertEquals(74, bound);
    }

    @Test
    public void aViewFromAnotherLayoutOrWithoutTagIsRefused() {
        View login = LayoutInflater.from(activity).inflate(R.layout.activity_login, null);
        try {
            // The inflated activity_login view carries its own layout tag, so asking for
            // activity_register must fail with a message that names both.
            new DataBinderMapper().getDataBinder(null, login, R.layout.activity_register);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for activity_register is invalid. Received: layout/activity_login_0", e.getMessage());
        }
        try {
            // A plain View has no tag; the mapper's RuntimeException message must mention that.
            new DataBinderMapper().getDataBinder(null, new View(activity), R.layout.activity_login);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("view must have a tag"));
        }
    }
}
