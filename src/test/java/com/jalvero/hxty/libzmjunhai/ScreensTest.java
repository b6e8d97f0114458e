/*
 * Checks each screen layout against the expected text tree that Example.describe produces. Each
 * layout is inflated under a theme, which is the container style unless a test names another. Some
 * tests then look further at the inflated root, such as a dialog's text or a button's background.
 * Two further tests read window attributes from five styles and check that every constant in R
 * resolves back to its own resource name.
 */
package com.jalvero.hxty.libzmjunhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds the root of the last screen inflated, so a test can inspect it after comparing its
     * tree.
     */
    private View root;

    private String screen(int layout) {
        return screen(R.style.jh_activity_container, layout);
    }

    private String screen(int theme, int layout) {
        // With a null parent the layout's own root is returned. Describing it from an empty indent
        // puts top-level ids at column zero, one space deeper per identified ancestor.
        root = LayoutInflater.from(new ContextThemeWrapper(app, theme)).inflate(layout, null);
        return Example.describe(root, "");
    }

    @Test
    public void loginScreen() {
        // The text block's closing delimiter sets the margin, so rows start at column zero. A row
        // with no trailing words is a view that has neither text nor a hint.
        assertEquals("""
        jh_login_layout_username LinearLayout
         jh_login_edit_text_user_name EditText
        jh_login_layout_password LinearLayout
         jh_login_edit_text_password EditText
        jh_login_checkbox_keep_pwd CheckBox Keep password
        jh_login_text_view_keep_pwd TextView
        jh_login_text_view_forget_pwd TextView Forgot password?
        jh_login_btn_quick_login Button Quick login
        jh_login_btn_quick_sign_up Button Sign up
        """, screen(R.layout.jh_fragment_login));
    }

    @Test
    public void signUpScreen() {
        assertEquals("""
        jh_sign_up_layout_username LinearLayout
         jh_sign_up_edit_text_user_name EditText
        jh_sign_up_layout_password LinearLayout
         jh_sign_up_edit_text_password EditText Password
        jh_sign_up_checkbox_game_protocol CheckBox
        jh_sign_up_textview_game_protocol TextView I agree to the game agreement
        jh_sign_up_btn_ok Button Sign up
        jh_sign_up_btn_back Button Back
        """, screen(R.layout.jh_fragment_sign_up));
    }

    @Test
    public void forgotPasswordScreen() {
        assertEquals("""
        jh_forgetpwd_layout_tel LinearLayout
         jh_forgetpwd_edit_text_tel EditText Phone number
        jh_forgetpwd_layout_new_password LinearLayout
         jh_forgetpwd_edit_text_new_password EditText New password
        jh_forgetpwd_layout_verify_code LinearLayout
         jh_forgetpwd_edit_text_verify_code EditText Verification code
         jh_forgetpwd_btn_verify_code Button Get code
        linearLayout LinearLayout
         jh_forgetpwd_btn_ok Button OK
         jh_forgetpwd_btn_back Button Back
        """, screen(R.layout.jh_fragment_forgetpwd));
    }

    @Test
    public void protocolScreenAndDialog() {
        assertEquals("jh_protocol_scroll_view ScrollView\njh_protocol_btn_back Button Back\n", screen(R.layout.jh_fragment_protocol));
        // This dialog layout's root is itself a TextView, so its text is checked against the
        // string resource rather than as a tree.
        screen(R.style.jh_style_dialog_protocal, R.layout.jh_dialog_protocol);
        assertEquals(app.getString(R.string.jh_dialog_protocol), ((android.widget.TextView) root).getText().toString());
    }

    @Test
    public void quitScreen() {
        assertEquals("""
        jh_quit_layout_gift LinearLayout
        jh_quit_layout_activity LinearLayout
        jh_quit_btn_continue Button Keep playing
        jh_quit_btn_quit Button Quit
        """, screen(R.layout.jh_fragment_quit));
    }

    @Test
    public void payQuitDialog() {
        assertEquals("jh_dialog_pay_quit_btn_close Button Close\njh_dialog_pay_quit_btn_continue Button Continue paying\n", screen(R.style.jh_dialog_pay_quit, R.layout.jh_dialog_pay_quit));
    }

    @Test
    public void floatWidget() {
        String items = "";
        // Each entry is an id suffix and a label. split with limit 2 keeps New games whole, and
        // %1$s reuses the suffix, so gift Gifts yields the layout, ImageButton and TextView rows
        // for gift.
        for (String item : "account Account,gift Gifts,activity Events,new_game New games,website Website".split(",")) {
            String[] name = item.split(" ", 2);
            items += String.format("  jh_widget_content_layout_%s LinearLayout\n   jh_widget_content_image_btn_%1$s ImageButton\n   jh_widget_content_text_%1$s TextView %s\n", name[0], name[1]);
        }
        assertEquals("jh_widget_layout_float LinearLayout\n jh_widget_image_btn_float ImageButton\n jh_widget_content_layout LinearLayout\n" + items,
                screen(R.style.jh_activity_float, R.layout.jh_float_widget));
        assertTrue(root.findViewById(R.id.jh_widget_image_btn_float).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void containerWithTitleBarAndThemes() {
        assertEquals("jh_container_layout_main_frame FrameLayout\n", screen(R.layout.jh_activity_container));
        assertEquals("jh_title_bar_layout LinearLayout\n", screen(R.layout.jh_title_bar));
        // Order matters below: only the first two styles give a bitmap window background, all five
        // set windowNoTitle, and all but the first are floating.
        int[] themes = {R.style.jh_activity_container, R.style.jh_activity_float, R.style.jh_progress_dialog, R.style.jh_style_dialog_protocal, R.style.jh_dialog_pay_quit};
        for (int i = 0; i < themes.length; i++) {
            TypedArray theme = app.obtainStyledAttributes(themes[i], new int[] {android.R.attr.windowBackground, android.R.attr.windowNoTitle, android.R.attr.windowIsFloating});
            assertEquals(i < 2, theme.getDrawable(0) instanceof BitmapDrawable);
            assertTrue(theme.getBoolean(1, false));
            assertEquals(i > 0, theme.getBoolean(2, false));
        }
    }

    @Test
    public void everyConstantOfRResolves() throws Exception {
        // Walks each nested R class, such as layout or id, and checks that each constant maps back
        // to package:type/name, so a field's value and its name agree.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(), app.getResources().getResourceName(field.getInt(null)));
            }
        }
    }
}
