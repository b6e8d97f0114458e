/*
 * Starts a host activity on the container theme and layout, then inflates every other layout
 * resource of R into its main frame and prints the tree of views with ids. describe does the
 * printing by recursion, and ScreensTest reuses it to compare screens with expected text.
 */
package com.jalvero.hxty.libzmjunhai;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Example {
    public static class Host extends Activity {
        /**
         * The theme is set before super.onCreate and setContentView, so the container's views are
         * inflated with it.
         */
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.jh_activity_container);
            super.onCreate(state);
            setContentView(R.layout.jh_activity_container);
        }
    }

    @Test
    public void openEachScreen() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewGroup frame = host.findViewById(R.id.jh_container_layout_main_frame);
        for (Field layout : R.layout.class.getFields()) {
            if (layout.getInt(null) != R.layout.jh_activity_container) {
                // Clearing the frame first keeps the newly inflated root at child 0, since inflate
                // with a parent attaches it there.
                frame.removeAllViews();
                host.getLayoutInflater().inflate(layout.getInt(null), frame);
                System.out.print(layout.getName() + ":\n" + describe(frame.getChildAt(0), "  "));
            }
        }
    }

    /**
     * Views without an id print nothing and add no indent, so their children show at the parent's
     * depth; a TextView adds its text, or its hint when the text is empty.
     */
    static String describe(View view, String indent) {
        String out = "";
        if (view.getId() != View.NO_ID) {
            CharSequence text = view instanceof TextView t ? (t.length() > 0 ? t.getText() : t.getHint()) : null;
            out = indent + view.getResources().getResourceEntryName(view.getId()) + " " + view.getClass().getSimpleName() + (text == null ? "" : " " + text) + "\n";
            indent += " ";
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                out += describe(group.getChildAt(i), indent);
            }
        }
        return out;
    }
}
