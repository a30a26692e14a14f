/*
 * Collects feedback text and contact details and passes them to FeedbackPresenter. The confirm
 * click trims both inputs, shows a centred toast for the first one that is empty, and otherwise
 * calls feedBack. onFeedBack, the view callback, shows a toast and closes the screen.
 */
package com.tellarix.zzz.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miriria.base_self_innovate.util.ValidationUtils;
import com.tellarix.zzz.mvp.feedback.FeedbackPresenter;
import com.tellarix.zzz.mvp.feedback.FeedbackView;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.mogu.li.R;

/**
 * Registered with ARouter so the screen can be opened by this route path.
 */
@Route(path = "/app/ARC_FEEDBACK")
public class FeedBackActivity extends BaseActivity implements FeedbackView {

    @BindView(R.id.back)
    public ImageView back;

    @BindView(R.id.feedbackEdt)
    public EditText feedbackEdt;

    @BindView(R.id.feedbackCall)
    public EditText feedbackCall;

    @BindView(R.id.confirm)
    public TextView confirm;

    /**
     * Both are refilled from the inputs on every confirm click.
     */
    public String feedbackText = "";
    public String contactInfo = "";

    public FeedbackPresenter presenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        presenter = new FeedbackPresenter(this);
    }


    @OnClick({R.id.back,  R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.confirm:
                feedbackText = feedbackEdt.getText().toString().trim();
                contactInfo = feedbackCall.getText().toString().trim();

                // The input is trimmed, so whitespace alone counts as empty; text is checked
                // before contact, so only one toast appears at a time.
                if (feedbackText.equals("")) {
                    Toast toast = Toast.makeText(getBaseContext(), "请输入内容", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0,0);
                    toast.show();
                }else if(ValidationUtils.isEmpty(contactInfo)){
                    Toast toast = Toast.makeText(getBaseContext(), "请输入联系方式", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0,0);
                    toast.show();
                }else {
                    // Contact comes first and the feedback text second, matching the presenter's
                    // parameter order.
                    presenter.feedBack(contactInfo,feedbackText);
                }

                break;
        }
    }

    @Override
    public void onMessageShow(String message) {

    }

    @Override
    public void onFeedBack() {
        // Closes the screen only after the success callback; a request that fails leaves the form
        // filled.
        showToast("反馈成功，我们将跟进处理");
        finish();
    }
}
