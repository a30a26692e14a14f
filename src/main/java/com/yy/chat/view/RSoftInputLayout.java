package com.yy.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * Root of the chat screen: a vertical layout whose last child is the emoji panel. Showing the panel hides the
 * soft keyboard, and the keyboard can be shown again for a text field, hiding the panel.
 */
public class RSoftInputLayout extends LinearLayout {

    public RSoftInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The emoji panel: the layout's last child.
     */
    public View getEmojiLayout() {
        // Null when the layout has no children; every method below then treats the panel as absent
        // instead of failing.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public boolean isEmojiShow() {
        View emoji = getEmojiLayout();
        return emoji != null && emoji.getVisibility() == VISIBLE;
    }

    public void showEmojiLayout() {
        // The keyboard is hidden first, so the panel and the keyboard are never both up.
        hideSoftInput();
        View emoji = getEmojiLayout();
        if (emoji != null) {
            emoji.setVisibility(VISIBLE);
        }
    }

    public void hideEmojiLayout() {
        View emoji = getEmojiLayout();
        if (emoji != null) {
            emoji.setVisibility(GONE);
        }
    }

    public void showSoftInput(View editView) {
        // The panel goes before the keyboard comes up. Focus is requested before asking, because
        // the input method serves the focused view.
        hideEmojiLayout();
        editView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This layout's window token hides the keyboard whichever view in the window holds
            // focus.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
