/*
 * Shows the splash layout and, after two chained waits of 1.5 s each, decides where the user goes
 * next. If the stored agreement flag is set, the next screen is MainActivity. Otherwise a
 * YinSiDialog asks for agreement: agreeing stores the flag and passes through the permission step
 * to WellComeActivity, while refusing ends the process. isFirstCome carries the outcome of the
 * flag check to initSDK, which starts the chosen activity and finishes the splash.
 */
package com.lorrolix.projection.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorrolix.projection.R;
import com.lorrolix.projection.base.BaseActivity;
import com.lorrolix.projection.util.SPUtils;
import com.lorrolix.projection.view.YinSiDialog;

public class SplashActivity extends BaseActivity {
    private boolean isFirst = true;
    /**
     * Created with the activity on the main thread, so posted steps run there, where showing the
     * dialog and starting activities can happen.
     */
    private Handler handler = new Handler();
    private boolean isFirstCome = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        // First 1.5 s wait; initMainActivity adds a second one, so the flag is read about 3 s
        // after initView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initMainActivity();
            }
        }, 1500L);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the wait drops the pending steps, so no dialog or next screen follows.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initMainActivity() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the same key that the agree branch below writes, so a user who agreed once
                // skips the dialog on later launches; the false default covers a fresh install.
                boolean key_yinsi_tongyi = (boolean) SPUtils.get("yinsi_tongyi", false);
                if (key_yinsi_tongyi) {
                    isFirstCome = false;
                    initSDK();
                } else {
                    isFirstCome = true;
                    YinSiDialog yinSiDialog = new YinSiDialog(SplashActivity.this, new YinSiDialog.onClickCallBack() {
                        @Override
                        public void onclick(boolean isAgree) {
                            if (isAgree) {
                                SPUtils.put("yinsi_tongyi", true);
                                requestPermission();
                            } else {
                                Toast.makeText(SplashActivity.this, "请同意之后再试", Toast.LENGTH_SHORT).show();
                                finish();
                                // finish alone would close only this screen; System.exit also ends
                                // the process.
                                System.exit(0);
                            }

                        }
                    });
                    yinSiDialog.show();

                }
            }
        }, 1500L);
    }

    public void requestPermission() {
        // With this empty array, checkPermissionAllGranted loops over nothing and returns true, so
        // initSDK runs at once on every platform level.
        String[] permissions = new String[0];
        int targetSdkVersion = 0;
        try {
            targetSdkVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo.targetSdkVersion;
            //Android6.0及以上先获取权限再initSDK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
                if (checkPermissionAllGranted(permissions)) {
                    initSDK();
                } else {
                    // Request code 1 is the case onRequestPermissionsResult matches as 0x01.
                    ActivityCompat.requestPermissions(this, permissions, 1);
                }
            } else {
                // 无需运行时权限，直接进入
                initSDK();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when every listed permission is granted; an empty array yields true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any answer to request 1, granted or denied, moves on to the next screen.
        switch (requestCode) {
            case 0x01:
                initSDK();
                break;
        }
    }

    private void initSDK() {
        Intent intent;
        // isFirstCome is true only on the path through the agreement dialog, so a first agreement
        // leads to WellComeActivity and later launches lead to MainActivity.
        if (isFirstCome) {
            intent = new Intent(SplashActivity.this, WellComeActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing the splash keeps it out of the back stack, so Back from the next screen does
        // not return here.
        SplashActivity.this.finish();
    }
}
