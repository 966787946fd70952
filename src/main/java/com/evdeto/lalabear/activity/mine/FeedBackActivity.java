/*
 * Lets the user send feedback with a type, a text and an optional contact number. initData checks
 * the first option and keeps feedbackType and the highlight colours in step with the selection. A
 * tap on the submit button checks the text and uses the stored mobile number when no contact is
 * typed. It then sends the request through FeedbackRequest, whose reply reaches handler: success
 * shows a toast and closes the screen, and an error shows the server message.
 */
package com.evdeto.lalabear.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;

import app.api.ApiEndpoints;
import app.base.BaseActivity;
import app.data.CustomToast;
import app.mine.api.FeedbackRequest;
import app.prefs.user.UserPrefs;

/**
 * @Description 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.edtContent)
    public EditText edtContent;
    @BindView(R.id.edtContactNum)
    public EditText edtContactNum;
    @BindView(R.id.rbSuggest)
    public RadioButton rbSuggest;
    @BindView(R.id.rbService)
    public RadioButton rbService;
    @BindView(R.id.rbOther)
    public RadioButton rbOther;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;

    /**
     * Type code sent with the feedback: "1" for rbSuggest, "2" for rbService, "3" for rbOther. It
     * starts at "1" to match the option that initData checks.
     */
    public String feedbackType = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        rbSuggest.setChecked(true);
        rbSuggest.setTextColor(getResources().getColor(R.color.colorPrimary));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each case sets the type code, colours the chosen button with colorPrimary and
                // colours the other two with colorText99.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rbSuggest:
                        feedbackType = "1";
                        rbSuggest.setTextColor(getResources().getColor(R.color.colorPrimary));
                        rbService.setTextColor(getResources().getColor(R.color.colorText99));
                        rbOther.setTextColor(getResources().getColor(R.color.colorText99));
                        break;
                    case R.id.rbService:
                        feedbackType = "2";
                        rbService.setTextColor(getResources().getColor(R.color.colorPrimary));
                        rbSuggest.setTextColor(getResources().getColor(R.color.colorText99));
                        rbOther.setTextColor(getResources().getColor(R.color.colorText99));
                        break;
                    case R.id.rbOther:
                        feedbackType = "3";
                        rbOther.setTextColor(getResources().getColor(R.color.colorPrimary));
                        rbSuggest.setTextColor(getResources().getColor(R.color.colorText99));
                        rbService.setTextColor(getResources().getColor(R.color.colorText99));
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        setupTitleBar(true, "意见反馈");
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 返回的业务数据
            Bundle data = (Bundle) msg.obj;
            String message = data.getString("msg");
            switch (msg.arg1) {
                // Loading is dismissed only for the OK and error statuses; under OK only request
                // code 1 shows the success toast and closes the screen.
                case ApiEndpoints.STATUS_OK:
                    dismissLoading();
                    switch (msg.what) {
                        case 1:
                            CustomToast.showMessage(FeedBackActivity.this, "意见反馈成功");
                            finish();
                            break;
                    }
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    dismissLoading();
                    showToast(message);
                    break;
            }
        }
    };

    @OnClick(R.id.btnPostFeed)
    public void onViewClicked() {
        // Loading is shown before validation, so the empty-content path has to dismiss it again
        // before returning.
        showLoading();
        String content = edtContent.getText().toString().trim();
        String contactNum = edtContactNum.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            dismissLoading();
            showToast("请填写您要反馈的内容");
            return;
        }
        if (TextUtils.isEmpty(contactNum)) {
            // An empty contact field falls back to the mobile number of the user held in
            // UserPrefs.
            contactNum = UserPrefs.getInstance().getUser().getMobile();
        }
        // Each tap creates a new FeedbackRequest bound to handler.
        new FeedbackRequest(handler).submitFeedback(feedbackType, content, contactNum);
    }
}
