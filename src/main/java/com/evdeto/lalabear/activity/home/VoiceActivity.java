/*
 * Lets the user hold the center image to record speech, turns the speech into text with the
 * iFlytek SpeechRecognizer, and searches the local garbage table for that text. initView wires a
 * long press to start listening, the ripple animation and a one-second elapsed-time counter. It
 * wires the touch release to stop all three and reset the counter to 00:00. Results arrive on
 * recognizerListener and are written into tvWaveResult, which the post button reads to query
 * LalaBearDao and open SearchActivity with the matches. Microphone permission is checked on each
 * resume and again before each recording, with EasyPermissions handling denials and the settings
 * screen.
 */
package com.evdeto.lalabear.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.data.CustomToast;
import app.data.LalaBearDao;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.Garbage;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class VoiceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    @BindView(R.id.btnVoice)
    public RippleBackground btnVoice;
    @BindView(R.id.centerImage)
    public ImageView centerImage;
    @BindView(R.id.tvVoiceTime)
    public TextView tvVoiceTime;
    @BindView(R.id.tvWaveResult)
    public TextView tvWaveResult;
    @BindView(R.id.tvTextNum)
    public TextView tvTextNum;
    @BindView(R.id.btnPostVoice)
    public TextView btnPostVoice;
    // 语音转文字器
    public SpeechRecognizer speechRecognizer;
    /**
     * Sent to the recognizer as the engine_type parameter in initData.
     */
    public String engineType = "cloud";
    // 录音计时用的Handler
    public Handler handler;
    // 录音计时器
    public ElapsedTimer timerTask;
    // 录音计时秒数
    public int elapsedSeconds = 0;
    // 搜索到的垃圾列表
    public ArrayList<Garbage> searchResults = new ArrayList<>();
    /**
     * Only RECORD_AUDIO is needed; this same array is used for every permission check and request
     * in the activity.
     */
    public String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
    public static final int REQUEST_CODE_AUDIO = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice;
    }

    @Override
    public void initView() {
        setupTitleBar(true, "语音识别");
        // Two separate listener instances that share state only through the activity fields: the
        // long press starts recording and the release stops it.
        centerImage.setOnLongClickListener(new RecordTouchListener());
        // onTouch returns false, so the view still runs its own long-click detection on the same
        // gesture.
        centerImage.setOnTouchListener(new RecordTouchListener());
    }

    @Override
    public void initData() {
        // Bound to the looper of the thread running initData; ElapsedTimer is posted here and
        // updates tvVoiceTime from it.
        handler = new Handler();
        // 设置你申请的应用appid
        SpeechUtility.createUtility(VoiceActivity.this, "appid=YOUR_APP_ID");
        // A null recognizer skips all the parameter setup below, and the touch handlers and
        // onDestroy check for null before using it.
        speechRecognizer = SpeechRecognizer.createRecognizer(VoiceActivity.this, initListener);
        if (speechRecognizer == null) {
            return;
        }

        // 清空参数
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);
        // 设置识别引擎
        speechRecognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "plain");
        // 设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter("vad_bos", "5000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter("vad_eos", "5000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter("asr_ptt", "0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached when returning from the app settings screen opened in onPermissionsDenied; a
        // toast is shown if the microphone is still not allowed.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                CustomToast.showMessage(this, "没有麦克风权限");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speechRecognizer != null) {
            // Any recognition in progress is cancelled before the recognizer is destroyed.
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and run the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Because of this annotation EasyPermissions calls onResume again once request 101 is granted;
     * the check then passes and nothing more happens.
     */
    @AfterPermissionGranted(REQUEST_CODE_AUDIO)
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen without the permission asks again.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "语音识别需要用到麦克风权限", REQUEST_CODE_AUDIO, permissions);
        }
    }

    @OnClick({R.id.btnPostVoice})
    public void onViewClicked() {
        String searchName = tvWaveResult.getText().toString().trim();
        if (!TextUtils.isEmpty(searchName)) {
            // The copy into an ArrayList is what lets the list go into the Bundle through
            // putParcelableArrayList.
            searchResults = new ArrayList<>(LalaBearDao.getInstance().searchGarbageByName(searchName));
        }
        if (searchResults.size() > 0) {
            Intent intent = new Intent(VoiceActivity.this, SearchActivity.class);
            //  用Bundle携带数据,intent保存数据可用Bundle
            Bundle bundle = new Bundle();
            // SearchActivity receives the query under search and the matches under list, both
            // inside the data extra.
            bundle.putString("search", searchName);
            bundle.putParcelableArrayList("list", searchResults);
            intent.putExtra("data", bundle);
            startActivity(intent);
        } else {
            showToast("对不起，没有找到");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanently denied permission can no longer be requested from the app, so the user is
        // sent to the settings screen, whose result comes back through onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限设置")
                    .setRationale("麦克风权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        } else {
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                CustomToast.showMessage(this, "没有麦克风权限");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.e("dada==", "onRationaleAccepted---");
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.e("dada==", "---onRationaleDenied");
    }

    // 录音按钮的触摸事件
    public class RecordTouchListener implements View.OnLongClickListener, View.OnTouchListener {

        @Override
        public boolean onLongClick(View v) {
            // Without the permission the press only triggers a request; no animation, timer or
            // listening starts.
            if (!EasyPermissions.hasPermissions(VoiceActivity.this, permissions)) {
                EasyPermissions.requestPermissions(VoiceActivity.this, "语音识别需要用到需要麦克风权限", REQUEST_CODE_AUDIO, permissions);
                return false;
            }
            btnVoice.startRippleAnimation();
            // The null check keeps a repeated long press from starting a second timer chain; the
            // first tick comes one second after the press.
            if (timerTask == null) {
                timerTask = new ElapsedTimer();
                handler.postDelayed(timerTask, 1000);
            }
            // Listening starts only when the permission is present and the recognizer was created.
            if (speechRecognizer != null) speechRecognizer.startListening(recognizerListener);
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the release is handled here; it stops the animation and recording and redraws
            // the counter as formatTime(0), which is 00:00.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                btnVoice.stopRippleAnimation();
                if (speechRecognizer != null) speechRecognizer.stopListening();// 停止录音
                // Removing the pending callback ends the ElapsedTimer chain, and clearing
                // timerTask lets the next long press start a new one.
                handler.removeCallbacks(timerTask);
                timerTask = null;
                elapsedSeconds = 0;
                tvVoiceTime.setText(formatTime(elapsedSeconds));
            }
            return false;
        }
    }

    /**
     * 初始化监听器
     */
    public InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.e("dada==", "SpeechRecognizer init() code = " + code);
            // A failed init only shows a toast with the code; the recognizer reference is left as
            // it is.
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    // 语音转文字监听器
    public RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (results != null) {
                Log.d(tag, "dada==recognizer result：" + results.getResultString());
                // With result_type set to plain in initData the result string is shown as is, and
                // each result replaces the previous text rather than adding to it.
                String text = results.getResultString();
                showResult(text);
            } else {
                Log.d(tag, "recognizer result : null");
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            Log.d(tag, "返回音频数据：" + bytes.length);
        }

        // 当有错误发生时会被调用
        @Override
        public void onError(SpeechError speechError) {
            Log.d(tag, "dada==onError Code：" + speechError.getErrorCode());
        }

        // 结束说话时会被调用
        @Override
        public void onEndOfSpeech() {
            showToast("结束说话");
        }

        // 开始说话时会被调用
        @Override
        public void onBeginOfSpeech() {
            showToast("开始说话");
        }


        // 当有事件发生时会被调用
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    // 将语音识别结果显示在TextView控件上
    private void showResult(String text) {
        tvWaveResult.setText(text);
        // Shows the character count against 50, so a 4-character result reads 4/50.
        tvTextNum.setText(text.length() + "/50");
    }


    // 计时录音器
    public class ElapsedTimer implements Runnable {

        @Override
        public void run() {
            // Each run advances the count, redraws it and reposts itself one second later, so the
            // display reads 00:01 one second after the press and 00:02 a second after that.
            elapsedSeconds++;
            tvVoiceTime.setText(formatTime(elapsedSeconds));
            handler.postDelayed(this, 1000);
        }
    }

    // 格式化语音时间 3666 --> 01:06
    public static String formatTime(int voiceTime) {
        // Hours are dropped: 3666 gives 3666 % 3600 = 66, then 66 / 60 = 1 minute, and 3666 % 60 =
        // 6 seconds, which formats as 01:06.
        long minutes = voiceTime % 3600 / 60;
        long seconds = voiceTime % 60;
        return new Formatter().format("%02d:%02d", minutes, seconds).toString();
    }

}
