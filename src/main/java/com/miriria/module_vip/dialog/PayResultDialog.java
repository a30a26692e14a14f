/*
 * Non-cancelable dialog that shows a given payment-result message. Both its confirm and close
 * buttons call the OnConfirmListener and then dismiss it.
 */
package com.miriria.module_vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.miriria.module_vip.R;

//支付结果对话框
public class PayResultDialog extends Dialog {

    public OnConfirmListener listener;
    public String content;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public PayResultDialog(Context context, String content, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_result);
        // Back and outside taps cannot close it, so the two buttons are the only way out, and each
        // notifies the listener.
        setCancelable(false);
        Window window = getWindow();
        // The transparent window background lets the layout's own shape show.
        window.setBackgroundDrawableResource(R.color.trans);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // The listener is called before dismiss and must not be null, or the tap throws.
        findViewById(R.id.tv_confirm).setOnClickListener((view)->{
            listener.onConfirm();
            dismiss();
        });
        findViewById(R.id.img_close).setOnClickListener((view)->{
            listener.onConfirm();
            dismiss();
        });
        ((TextView)findViewById(R.id.tv_content)).setText(content);
    }
}
