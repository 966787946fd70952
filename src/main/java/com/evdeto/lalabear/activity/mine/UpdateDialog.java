/*
 * Activity shown as an update prompt for the AppVersion passed in the "version" extra. It shows
 * the version's description, sizes the progress bar to the version size, and offers download or
 * decline. The download runs on an ApkDownloadThread that was given handler. handler reacts to
 * progress, completion and error codes in msg.what, and on completion starts an install intent
 * built from the path in msg.obj. Declining an important version sends the user to the home screen
 * and kills the process. Declining otherwise records the version in VersionPrefs and closes. The
 * back key and outside touches do not close the prompt.
 */
package com.evdeto.lalabear.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdeto.lalabear.R;

import app.data.ApkInstallUtils;
import app.model.AppVersion;
import app.prefs.VersionPrefs;
import app.storage.ApkDownloadThread;

public class UpdateDialog extends Activity implements View.OnClickListener {

    public ProgressBar progressBar;
    public int progress;
    public int totalSize;
    public TextView tipView;

    /**
     * Codes that handler reads from msg.what.
     */
    public final static int MSG_ERROR = -1;
    public final static int MSG_PROGRESS = 1;
    public final static int MSG_COMPLETE = 2;

    public AppVersion version;
    public ApkDownloadThread downloadThread;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case MSG_ERROR:
                        Toast.makeText(UpdateDialog.this, "抱歉更新出错,请稍后重试！", Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    case MSG_COMPLETE:
                        finish();
                        Toast.makeText(UpdateDialog.this, "文件下载完成", Toast.LENGTH_LONG).show();
                        // For completion, msg.obj must be a String path, from which
                        // ApkInstallUtils builds the install intent.
                        Intent intent = ApkInstallUtils.getInstallIntent((String) msg.obj);
                        startActivity(intent);
                        break;
                    case MSG_PROGRESS:
                        // For progress, the new value travels in arg1.
                        updateProgress(msg.arg1);
                        break;
                    default:
                        finish();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_update);
        initViews();
        // initViews has already loaded version, so the thread receives the version from the intent
        // rather than null.
        downloadThread = new ApkDownloadThread(this, handler, version);
        // Touching outside the window does not close the prompt.
        setFinishOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(
            int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Returns without calling super, so the default back handling never starts and the
            // prompt stays open.
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initViews() {
        loadVersion();
        TextView neuTextView = findViewById(R.id.tvNeutral);
        TextView negTextView = findViewById(R.id.tvNegative);
        TextView desTextView = findViewById(R.id.tvDescription);
        View scrollView = findViewById(R.id.svDescription);
        progressBar = findViewById(R.id.pbUpdate);
        tipView = findViewById(R.id.tvUpdate);
        initProgressBar(progressBar);
        // A null description hides both the scroll area and the text view. setText(null) below
        // then leaves the hidden view empty.
        if (version.getDescription() == null) {
            scrollView.setVisibility(View.GONE);
            desTextView.setVisibility(View.GONE);
        }
        desTextView.setText(version.getDescription());

        if (version.isImportant()) {
            negTextView.setText("退出");
        }else {
            negTextView.setText("关闭");
        }

        neuTextView.setOnClickListener(this);
        negTextView.setOnClickListener(this);
    }

    private void loadVersion() {
        version = (AppVersion) getIntent().getSerializableExtra("version");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNegative:
                setFinishOnTouchOutside(true);
                //强制更新时拒绝更新则回到桌面并结束进程
                if (version.isImportant()) {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMain);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    // A non-important decline stores this version's code and name before closing.
                    new VersionPrefs().saveVersion(version.getVersionCode(), version.getVersionName());
                    finish();
                }
                break;
            case R.id.tvNeutral:
                if (downloadThread != null) {
                    // A tap while the download is still running is ignored instead of starting the
                    // thread twice.
                    if (!downloadThread.isAlive()) {
                        downloadThread.start();
                    }
                }
                break;
        }
    }

    public void initProgressBar(ProgressBar progressBar) {
        // Progress values later passed to updateProgress are measured against
        // version.getVersionSize(). tipView is assigned in initViews before this call, because the
        // branch below uses it.
        progressBar.setMax(version.getVersionSize());
        if (version.isImportant()) {
            tipView.setText("此次为重要更新, 更新后方可正常登录\n请您更新拉拉熊客户端！");
        }
    }

    /**
     * Stores the value, moves the bar, and returns whether the stored progress is still below
     * totalSize.
     */
    public boolean updateProgress(int progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
        return this.progress < totalSize;
    }
}
