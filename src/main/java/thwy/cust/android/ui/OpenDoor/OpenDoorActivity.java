/*
 * Runs a door-opening screen. While the screen is visible, it scans for nearby lock devices
 * through TerminusSDK, matches the scan results against the user's keys by MAC address, and opens
 * the door with the first matched key. onResume starts a scan and queues a poll. From then on,
 * messageHandler and matchKeysToDevices pass results back and forth as messages until a key
 * matches, none matches, or the screen pauses. The keys list is shared by onCreate, onChanged and
 * the matching Runnable. The view setters below implement DoorCheckView for the presenter built
 * with this activity.
 */
package thwy.cust.android.ui.OpenDoor;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.OpenDoorCallBack;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.UserKeysChangedListener;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import app.databinding2.ActivityOpenDoorBinding;

import app.opendoor.contract.DoorCheckPresenter;

import app.opendoor.presenter.DoorCheckPresenterImpl;

import app.opendoor.view.DoorCheckView;

import java.util.ArrayList;
import java.util.List;

import logging.ErrorLogger;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;


/**
 * 开门动态水波纹界面
 */

public class OpenDoorActivity extends BaseActivity implements UserKeysChangedListener<VillageBean>, DoorCheckView {

    private ActivityOpenDoorBinding binding;
    private DoorCheckPresenter presenter;

    /**
     * MSG_SCAN_DEVICES and MSG_CHECK_KEYS are the message kinds messageHandler acts on; any other
     * value falls to the default case.
     */
    private static final int MSG_SCAN_DEVICES = 0;

    private static final int MSG_START = 1;

    private static final int MSG_CHECK_KEYS = 2;

    /**
     * Keys to match against scan results; starts empty so matching works even if getAllKeys throws
     * in onCreate.
     */
    private List<KeyBean> keys = new ArrayList<>();

    /**
     * Set before scanning stops in onPause, so a MSG_CHECK_KEYS already in the queue is ignored
     * rather than opening a door on a paused screen.
     */
    private boolean isPaused;


    /**
     * Poll loop: MSG_SCAN_DEVICES reads scan results and passes them to matchKeysToDevices, which
     * posts MSG_CHECK_KEYS back here. MSG_CHECK_KEYS queues MSG_SCAN_DEVICES again after 1000 ms,
     * so the cycle repeats about once a second, until no key matches or the screen pauses.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SCAN_DEVICES:
                    List<ScanDevice> list = null;
                    try {//获取扫描到的设备
                        list = TerminusSDK.getInstance(OpenDoorActivity.this).getScanDevices();
                    } catch (TerminusCheckException e) {
                        ErrorLogger.logError(e);
                    }
                    // A snapshot copy is passed so the match works on its own list. If
                    // getScanDevices throws, list stays null and becomes empty; no key then
                    // matches, so MSG_CHECK_KEYS shows the failed state and stops scanning.
                    matchKeysToDevices(list == null ? new ArrayList<ScanDevice>() : new ArrayList<ScanDevice>(list));

                    break;
                case MSG_CHECK_KEYS:
                    // onPause removes only MSG_SCAN_DEVICES, so a check can still arrive
                    // afterwards; breaking here also skips queuing the next poll.
                    if (isPaused) {
                        break;
                    }
                    if (msg.obj != null) {
                        List<KeyBean> ks = (List<KeyBean>) msg.obj;
                        if (ks.size() > 0) {
                            // Scanning stops once any key matches; only the first matched key,
                            // ks.get(0), is used.
                            stopScanning();
                            try {
                                // The poll keeps running every second, so the same key can match
                                // again while a door open is in progress; isOpening keeps it from
                                // being sent twice.
                                if (!TerminusSDK.getInstance(OpenDoorActivity.this).isOpening(ks.get(0))) {
                                    openDoor(ks.get(0));//开门操作
                                }
                            } catch (TerminusCheckException e) {
                                ErrorLogger.logError(e);
                            }
                        } else {
                            presenter.showFailed();//扫描结束调用失败
                            stopScanning();
                            break;
                        }
                    }
                    // The next poll is queued unless the match failed; retry starts a new one.
                    messageHandler.sendEmptyMessageDelayed(MSG_SCAN_DEVICES, 1000);//每隔1s调用一次

                    break;

                default:

                    break;
            }
        }

    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);//初始化状态栏
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_door);
        // The presenter takes this activity as its DoorCheckView and is set up by init at the end
        // of onCreate.
        presenter = new DoorCheckPresenterImpl(this);//初始化Presenter层

        try {
            keys = TerminusSDK.getInstance(OpenDoorActivity.this).getAllKeys();
        } catch (TerminusCheckException e) {
            ErrorLogger.logError(e);
        }
        // Registered on the application context and removed in onDestroy, so keys stays current
        // for this screen's lifetime.
        TerminusSDK.getInstance(getApplicationContext()).addKeysChangedListener(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws the drawable with its own bounds, so a 20 dp square is set
        // first, in pixels from dpToPx.
        drawableLeft.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvTitleBack.setCompoundDrawables(drawableLeft, null, null, null);

    }

    @Override
    public void initListener() {
        binding.tvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showVerifying();//视图显示开门验证中
                // Restores the wave to its starting radius and unselected state before restarting
                // it, then begins a new scan-and-poll cycle after a failure ended the last one.
                binding.waterWave.setFillWaveSourceShapeRadius(100);//中间大圆半径,设置水波纹起始大小
                binding.waterWave.selectStatus(false);//设置成不选中状态
                binding.waterWave.start();//水波纹动画开始
                startScanning();//开始扫描
            }
        });
    }

    @Override
    public void flWaterVisible(int visibility) {
        binding.flWater.setVisibility(visibility);
    }

    @Override
    public void tvRetryVisible(int visibility) {
        binding.tvRetry.setVisibility(visibility);
    }

    @Override
    public void tvTitleText(String text) {
        binding.tvTitle.setText(text);
    }

    @Override
    public void tvTitleColor(int color) {
        binding.tvTitle.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void tvHintText(String text) {
        binding.tvHint.setText(text);
    }

    @Override
    public void tvHintColor(int color) {
        binding.tvHint.setTextColor(ContextCompat.getColor(this, color));
    }



    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // Each resume starts a fresh scan and queues the first poll one second later.
        startScanning();
    }

    @Override
    public void onPause() {
        isPaused = true;
        stopScanning();
        // Drops any queued poll so the loop does not restart while paused; it resumes through
        // onResume.
        messageHandler.removeMessages(MSG_SCAN_DEVICES);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addKeysChangedListener call in onCreate so the SDK holds no listener for
        // a destroyed screen.
        TerminusSDK.getInstance(getApplicationContext()).removeKeysChangedListener(this);
        super.onDestroy();
    }

    private void startScanning() {
        try {
            TerminusSDK.getInstance(OpenDoorActivity.this).startScan();
        } catch (TerminusCheckException e) {
            ErrorLogger.logError(e);
        }
        // The first read of scan results waits 1000 ms after startScan, giving the scan time to
        // find devices; this holds even if startScan threw.
        messageHandler.sendEmptyMessageDelayed(MSG_SCAN_DEVICES, 1000);

    }

    private void stopScanning() {
        try {
            TerminusSDK.getInstance(OpenDoorActivity.this).stopScan();
        } catch (TerminusCheckException e) {
            ErrorLogger.logError(e);
        }
    }


    private void matchKeysToDevices(final List<ScanDevice> scanDevices) {
        run(new Runnable() {
            @Override
            public void run() {
                // Example: keys A and B, scan sees only B's MAC, so ks is [B] and the handler
                // opens B. With no scan hits, ks is empty and the failed state is shown.
                List<KeyBean> ks = new ArrayList<>();
                for (KeyBean key : keys) {//所有钥匙
                    for (ScanDevice scanDevice : scanDevices) {//所有扫描的目标
                        // Each key is added at most once, for the first device that matches. rssi is
                        // written onto the KeyBean held in keys itself.
                        if (key.mac.equals(scanDevice.getAddress())) {
                            key.rssi = scanDevice.getAverageRssi();
                            ks.add(key);
                            break;
                        }
                    }
                }

                // The result goes back through messageHandler as MSG_CHECK_KEYS, so the handler,
                // not this Runnable, decides whether to open or fail.
                Message msg = messageHandler.obtainMessage(MSG_CHECK_KEYS);
                msg.obj = ks;
                messageHandler.sendMessage(msg);

            }
        });

    }

    public void openDoor(KeyBean keyBean) {
        try {
            // On success, a message is shown and the screen closes. On failure, or if the SDK call
            // throws, the presenter is asked to show the failed state, from which Retry starts
            // again.
            TerminusSDK.getInstance(this).openDoor(keyBean, false, 5000, new OpenDoorCallBack() {
                @Override
                public void onSuccess() {
                    showMsg("开门成功");
                    OpenDoorActivity.this.finish();
                }

                @Override
                public void onFail(int errorCode, String errMsg) {
                    showErrorMsg(errorCode, errMsg);
                    presenter.showFailed();//视图显示开门失败
                }
            });
        } catch (TerminusCheckException e) {
            ErrorLogger.logError(e);
            presenter.showFailed();//视图显示开门失败
        }
    }


    @Override
    public void onChanged(List<VillageBean> villageBeen) {
        try {
            List<KeyBean> ks = TerminusSDK.getInstance(getApplicationContext()).getAllKeys();
            // keys is only cleared after getAllKeys returns, so a throw leaves the old keys in
            // place; a null result leaves keys empty.
            keys.clear();
            if (ks != null) {
                keys.addAll(ks);
            }
        } catch (TerminusCheckException e) {
            ErrorLogger.logError(e);
        }
    }


}
