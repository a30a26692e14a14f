/*
 * A bottom-anchored comment box that slides in and opens the keyboard. Each edit stores the
 * trimmed text in content, and send hands content to the listener. Send does nothing until
 * setListener has been called. Empty text keeps the dialog open with a toast.
 */
package com.tellarix.zzz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.miriria.base_self_innovate.util.ToastUtils;
import com.miriria.base_self_innovate.util.ValidationUtils;
import com.mogu.li.R;

public class InputCommentDialog extends Dialog {
    public CommentListener listener;
    /**
     * content stays null until the first edit and then holds the latest trimmed text, for example
     * "hi" after typing "  hi  ".
     */
    public String content;

    public InputCommentDialog(@NonNull Context context) {
        super(context);
    }

    public Window window;
    public WindowManager.LayoutParams layoutParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_input_comment);
        window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.trans);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            layoutParams = getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);

            // Clearing this flag lets the text field take keyboard input, and the soft input mode
            // asks for the keyboard to show as soon as the window gets focus.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        ((EditText) findViewById(R.id.edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast shows on every edit once the trimmed text reaches 70 characters;
                // content still receives the whole trimmed text.
                if (s.toString().trim().length() >= 70) {
                    ToastUtils.show(getContext(), "文字已超出最大字数70，多余部分已截断");
                }
                content = s.toString().trim();
            }
        });

        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, send neither validates nor dismisses.
                if (listener != null) {
                    if (ValidationUtils.isEmpty(content)) {
                        ToastUtils.show(getContext(), "请输入评论内容");
                        return;
                    }
                    // The dialog closes only after the listener has taken the text.
                    listener.onSubmit(content);
                    dismiss();
                }
            }
        });
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public interface CommentListener {
        void onSubmit(String content);

    }

}
