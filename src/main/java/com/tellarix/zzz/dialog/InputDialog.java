/*
 * A dialog with a text field and cancel and confirm buttons that passes trimmed, non-empty input
 * to a listener. The layout is set and bound in the constructor, so the views exist before the
 * dialog is shown.
 */
package com.tellarix.zzz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mogu.li.R;

public class InputDialog extends Dialog {


    @BindView(R.id.input_edittitle)
    public TextView inputEdittitle;
    @BindView(R.id.input_content)
    public EditText inputContent;
    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.determine)
    public TextView determine;
    public InputListener listener;
    public Context context;

    public InputDialog(@NonNull Context context) {
        // Theme 0 gives the default dialog theme.
        this(context, 0);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupView();
    }

    /**
     * The method is final because a constructor calls it, so a subclass cannot override it before
     * its own fields are set.
     */
    public final void setupView() {
        setContentView(R.layout.input_dialog);
        ButterKnife.bind(this);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.cancel, R.id.determine})
    public void onViewClicked(View view) {
        // Cancel breaks to the shared dismiss, and confirm dismisses only after the listener has
        // the input. Without a listener, with text that is blank after trimming (which shows a
        // toast), or for any other id, the method returns and the dialog stays open.
        switch (view.getId()) {
            case R.id.cancel:
                break;
            case R.id.determine:
                if (listener == null) return;
                String content = inputContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, R.string.neirongbunengweikong, Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onInput(content);
                break;
            default:
                return;
        }
        dismiss();
    }

    public interface InputListener {
        void onInput(String content);
    }
}
