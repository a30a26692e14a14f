/*
 * Shows a dialog that the user can only close through its two buttons: each first dismisses it and
 * then reports agree or refuse to the optional listener. Texts come from an ArticleVo given in the
 * constructor or later through setArticleVo. fill only writes them once titleTv is set, so texts
 * given before onCreate are kept and shown when onCreate calls fill.
 */
package com.miriria.module_login_register.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.miriria.base_self_innovate.model.vo.ArticleVo;
import com.miriria.module_login_register.R;

/**
 * The agreement / privacy dialog of the first start: title, tip text and the agree and refuse
 * buttons come from the agreement texts; agree goes on, refuse leaves.
 */
public class PPDialog extends Dialog {

    public TextView contentTv;
    public TextView dismissTv;
    public TextView confirmTv;
    public TextView titleTv;

    public ArticleVo articleVo;
    public OnPPListener listener;

    /**
     * One method runs per button tap, after the dialog has been dismissed.
     */
    public interface OnPPListener {
        void onConfirm();

        void onRefuse();
    }

    public PPDialog(@NonNull Context context, ArticleVo articleVo, OnPPListener listener) {
        super(context);
        this.articleVo = articleVo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pp);
        // Back and taps outside do nothing, so the dialog goes away only through a button or a
        // direct dismiss call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, getWindow().getDecorView());
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no listener, a tap only closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dismissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });
        // Covers texts handed to the constructor or set before the dialog was created.
        fill();
    }

    /**
     * Shows the given texts (they may arrive after the dialog is open).
     */
    public void setArticleVo(ArticleVo articleVo) {
        this.articleVo = articleVo;
        fill();
    }

    private void fill() {
        // Before onCreate, titleTv is still null, so an early setArticleVo only stores the texts.
        if (articleVo == null || titleTv == null) {
            return;
        }
        setText(titleTv, articleVo.getPactTipTitle());
        // The friend tip wins when present; for example, an empty friend tip and a filled user
        // auth tip show the user auth tip.
        setText(contentTv, TextUtils.isEmpty(articleVo.getFriendTip()) ? articleVo.getUserAuthTip() : articleVo.getFriendTip());
        setText(confirmTv, articleVo.getAgreeButtonTitle());
        setText(dismissTv, articleVo.getRefuseButtonTitle());
    }

    /** Empty texts keep the layout's own words. */
    private static void setText(TextView view, String text) {
        // Both null and "" count as empty here.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }
}
