/*
 * Home screen that shows the user's templates as swipeable cards, keeps one Bluetooth printer
 * connection, and sends label bitmaps to that printer. onResume fetches the template list into
 * MyPagerAdapter, and tapping a card or the print button fetches the full template and opens the
 * drawing screen. Bluetooth discovery results reach mReceiver, which filters them, drops
 * duplicates and posts them as events, while connect requests arrive as events and run link on a
 * single-thread executor. Connection state lives in mIsConnected, the static sCurDevice and the
 * stored "LINKPRINT"/"LINKPRINTNAME" values, and these are set or reset together. Print events
 * read cached JPEG files, write commands to btPort on worker threads and check each reply before
 * going on.
 */
package com.welvelin.android.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvelin.android.App;
import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.base.BaseEvent;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.BaseModel;
import com.welvelin.android.bean.DeviceModel;
import com.welvelin.android.bean.TemplateInfo;
import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.device.BTDevice;
import com.welvelin.android.device.BluetoothPort;
import com.welvelin.android.ui.drawing.AddTemplateActivity;
import com.welvelin.android.ui.drawing.DrawTemplateActivity;
import com.welvelin.android.ui.drawing.PrintManagerActivity;
import com.welvelin.android.ui.drawing.PrintSetting;
import com.welvelin.android.ui.drawing.TemplateDetailActivity;
import com.welvelin.android.ui.other.ScanActivity;
import com.welvelin.android.ui.setting.SettingActivity;
import com.welvelin.android.ui.template.TemplateActivity;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.DbHelper;
import com.welvelin.android.utils.FileUtils;
import com.welvelin.android.utils.ImageLoadUtils;
import com.welvelin.android.utils.JsonCallback;
import com.welvelin.android.utils.NoFastClickUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.welvelin.android.views.MarqueTextView;
import com.welvelin.android.views.ViewPagerAllResponse;
import com.welvelin.android.views.ZoomOutPageTransformer;
import com.welvelin.android.views.drawingsdk.utils.DrawableUtils;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.welvelin.android.views.drawingsdk.utils.StickerHelper;
import com.welvelin.sdk.PrinterPort;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements the page-change listener only so that onPageSelected can record which template card
 * is showing.
 */
public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Used by startScan to launch the scanner; onActivityResult does not check it and reacts to
     * any OK result that carries data.
     */
    public static final int REQUEST_CODE = 2441;
    /**
     * Request code for the camera permission asked for by the scan button;
     * onRequestPermissionsResult starts the scan only for this code.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 996;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; checkCacheFiles deletes a whole cache folder once its
     * size reaches this value.
     */
    private static final int CACHE_FILE_SIZE_LIMIT = 10 * 1024 * 1024;
    /**
     * Set by onPageSelected and read by the print button to choose the template to print; it stays
     * 0 until the user swipes.
     */
    private int mViewPagePageIndex = 0;
    /**
     * Static, so a connection made through one instance is still shown when the activity is
     * created again; null means no printer is linked, and it is written from the executor thread
     * inside link.
     */
    public static BTDevice sCurDevice;
    /**
     * A single thread, so connection attempts queue up and run one after another rather than
     * racing on btPort.
     */
    private static volatile Executor sDefaultExecutor = Executors.newSingleThreadExecutor();
    /**
     * Checked by every print path and by the print button; it becomes true only after btPort.open
     * succeeds in link.
     */
    private boolean mIsConnected = false;

    private BluetoothPort btPort = null;
    private BluetoothAdapter mBtAdapter;
    /**
     * Created on the thread that builds the activity, so posted runnables run there;
     * getTemplateByTag uses it for a delayed message, and onDestroy clears it.
     */
    private Handler mHandler = new Handler();

    DevicesAdapter devicesAdapter;
    MyPagerAdapter myPagerAdapter;

    @BindView(R.id.tvDeviceStatus)
    MarqueTextView tvDeviceStatus;
    @BindView(R.id.viewPager)
    ViewPagerAllResponse viewPager;
    @BindView(R.id.viewPagerIndicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.emptyLayout)
    View emptyLayout;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The port object is created once and reused; link closes and reopens it for each new
        // target.
        btPort = new BluetoothPort();
        devicesAdapter = new DevicesAdapter(R.layout.item_device_bar, null);
        // Starts the stored linked printer as a blank BTDevice, so the disconnect handler reads a
        // device with no address rather than one left from an earlier run.
        Remember.putObject("LINKPRINT", new BTDevice());
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        // Asks for runtime permissions and creates the app folders before the receiver and the
        // events below rely on storage and discovery.
        checkPermission();
        viewPager.addOnPageChangeListener(this);

        // Reads the static sCurDevice so a connection that survived from an earlier instance is
        // shown at once.
        if (sCurDevice == null) {
            tvDeviceStatus.setText(getResources().getString(R.string.print_disconnected));
        } else {
            tvDeviceStatus.setText(getResources().getString(R.string.print_connected, sCurDevice.getName()));
        }

        // One receiver covers found devices, discovery end, adapter on/off changes and link drops;
        // onDestroy unregisters it, so the two calls must stay paired.
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        registerReceiver(mReceiver, intentFilter);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // Event type 16390 is handled in onEventBackgroundThread, which checks the cache folder
        // sizes away from the main thread.
        EventBus.getDefault().post(new BaseEvent(16390, 0));
        // When the app is opened to view a file, event type 16392 makes the background handler
        // copy that file into the Excel cache.
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            EventBus.getDefault().post(new BaseEvent(16392, 0));
        }
    }

    public void showNormalDialog() {
        // The English text is chosen when the locale is exactly US or its language code contains
        // "en"; every other locale gets the Chinese text.
        Locale locale=getResources().getConfiguration().locale;
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);

        if (locale.equals(Locale.US)||locale.getLanguage().contains("en")) {
            normalDialog.setMessage(Html.fromHtml("<font color=\"red\">In order to provide the sharing function, our product integrates Youmeng + SDK, and the SDK will collect your device ID and the social account you need to share. </font><br><font color=\"red\">In order to help you better understand the data types and uses of [Youmeng +] and how to protect your personal information, you can log in https://www.umeng.com/policy Learn about the privacy policy of the alliance.</font>"));
        }else{
            normalDialog.setMessage(Html.fromHtml("<font color=\"red\">为了提供分享功能，我们的产品集成友盟+SDK，SDK将采集您的设备标识和您需要分享的社交账户。</font><br><font color=\"red\">为便于您更好地了解【友盟+】采集的数据类型及用途，以及何保护您的个人信息，您可以登陆https://www.umeng.com/policy了解【友盟+】隐私权政策。</font>"));
        }
        // The only button just dismisses, and setCancelable(false) blocks back and outside taps,
        // so this button is the only way to close the dialog.
        normalDialog.setPositiveButton(Html.fromHtml("<font color=\"gray\">开始使用</font>"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        normalDialog.setCancelable(false);
        // 显示
        normalDialog.show();
    }

    private void firstRun() {
        //判断是不是第一次运行程序
        SharedPreferences sp = getSharedPreferences("FirstRun", MODE_PRIVATE);
        Boolean isFirstRun = sp.getBoolean("First", true);
        if (isFirstRun) {
            //第一次运行程序
            sp.edit().putBoolean("First", false).commit();
            //显示用户条款页面
            startActivity(new Intent(this, UserTermsActivity.class));
        }
    }

    private void doSearchDevices() {
        // Runs when an event with type 2439 and key 1 arrives.
        KLog.i(TAG, "doSearchDevices -> in");
        if (mBtAdapter != null) {
            // A scan that is already running is cancelled first, so each request begins a fresh
            // discovery whose results fill deviceFoundList from empty.
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }
            mBtAdapter.startDiscovery();
        } else {
            // getDefaultAdapter returns null on hardware without Bluetooth, so in that case only a
            // message is shown.
            showMessage(getResources().getString(R.string.should_open_bluetooth_tips));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        firstRun();
    }

    private void stopSearchDevices() {
        KLog.i(TAG, "stopSearchDevices -> in");
        // Called before connecting, on an event with key 4, and in onDestroy; discovery slows an
        // active connection, so it is stopped before btPort.open.
        if (mBtAdapter != null && mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
            KLog.i(TAG, "cancelDiscovery");
        }
    }

    /**
     * Devices seen during the current scan; it lets each address be posted only once per scan, and
     * the discovery-finished branch clears it after saving it.
     */
    List<BTDevice> deviceFoundList = new ArrayList<>();
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only devices that pass the name filter are converted and posted; others are
                // dropped without notice.
                bluetoothDevice = filterPrinterDevice(bluetoothDevice);
                if (bluetoothDevice != null) {
                    BTDevice btDevice = BTDevice.toBTDevice(bluetoothDevice);
                    // The event with key 100 goes out only when the address is new to this scan,
                    // so a device reported many times during one discovery reaches listeners once.
                    if (addBTDevice(deviceFoundList, btDevice)) {
                        EventBus.getDefault().post(new BaseEvent(2439, 100, btDevice));
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The finished scan is saved under "Prints" in place of the previous one, and the
                // list is then emptied so the next scan starts clean.
                Remember.remove("Prints");
                Remember.putObject("Prints", new DeviceModel(deviceFoundList));
                deviceFoundList.clear();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // -1 is the default when the intent carries no state; only off or turning-off
                // leads to a disconnect event.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                KLog.i(TAG, "BroadcastReceiver -> ACTION_STATE_CHANGED: " + blueState + ", intent:" + intent.toString());
                if (blueState == BluetoothAdapter.STATE_OFF || blueState == BluetoothAdapter.STATE_TURNING_OFF) {
                    // A blank BTDevice has an empty address, which the key-103 handler in onEvent
                    // treats as "drop the current printer whatever it is".
                    EventBus.getDefault().post(new BaseEvent(2439, 103, new BTDevice()));
                }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)
                    || BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                KLog.i(TAG, "BroadcastReceiver -> ACTION: " + action + ", bluetooth address:" + bluetoothDevice.getAddress());
                // Here the real device goes with the event, so the handler resets the state only
                // if this address matches the stored linked printer.
                EventBus.getDefault().post(new BaseEvent(2439, 103, BTDevice.toBTDevice(bluetoothDevice)));
            }
        }
    };

    /**
     * Does a linear scan by address: for example, with A already in the list, adding A again
     * returns false and leaves the list as it is, while adding B appends it and returns true.
     */
    private boolean addBTDevice(List<BTDevice> deviceList, BTDevice device) {
        boolean isExist = false;
        for (BTDevice dev : deviceList) {
            if (dev.getAddress().equals(device.getAddress())) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            return false;
        }
        deviceList.add(device);
        return true;
    }

    /**
     * Returns the same device only when its name is not null, is not the literal "NULL", does not
     * end in "-LE" and starts with "QR"; in every other case it returns null. For example,
     * "QR-1-LE" is rejected by the suffix check before the prefix check is reached.
     */
    private BluetoothDevice filterPrinterDevice(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            return null;
        }
        if (bluetoothDevice.getName() == null) {
            return null;
        }
        if (bluetoothDevice.getName().equals("NULL")) {
            return null;
        }
        if (bluetoothDevice.getName().endsWith("-LE")) {
            return null;
        }
        if (bluetoothDevice.getName().startsWith("QR")) {
            return bluetoothDevice;
        }
        return null;
    }

    @Override
    public void onPageSelected(int position) {
        mViewPagePageIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode and data are tested, so any screen started for a result that returns OK
        // with data is handled as a scan.
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫描结果，按标签查询模板
        if (resultCode == RESULT_OK && data != null) {
            // The scanned text is used unchanged as the tag query; a null extra is passed through
            // as it is.
            String searchTag = data.getStringExtra("SCAN_RESULT");
            KLog.i(TAG, "onActivityResult， scan result: " + searchTag);
            getTemplateByTag(searchTag);
        }
    }

    @OnClick({R.id.actionAdd, R.id.tvActionAddTemplate, R.id.actionMachine, R.id.actionTemplate, R.id.tvActionTemplate, R.id.toolbarLeft, R.id.toolbarRight, R.id.tvDeviceStatus})
    public void onViewClicked(View view) {
        // Repeated taps within the fast-click window are ignored, so a double tap cannot open two
        // screens or start two print requests.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbarLeft:
                // The scanner opens straight away when the camera permission is held; otherwise
                // the scan starts later from onRequestPermissionsResult if the user grants it.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                } else {
                    startScan();
                }
                break;
            case R.id.actionAdd:
            case R.id.tvActionAddTemplate:
                startActivity(new Intent(this, AddTemplateActivity.class));
                break;
            case R.id.actionTemplate:
            case R.id.tvActionTemplate:
                startActivity(new Intent(this, TemplateActivity.class));
                break;
            case R.id.actionMachine:
                // When connected, the print button opens the current template with showPrintDialog
                // set; when not connected, it opens the printer manager so the user can connect
                // first.
                if (mIsConnected) {
                    if (myPagerAdapter != null) {
                        // The position comes from the last page selection, so it points at the
                        // card on screen only while the adapter matches the pager.
                        TemplateInfo templateInfo = myPagerAdapter.getItem(mViewPagePageIndex);
                        if (templateInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("showPrintDialog", true);
                            myPagerAdapter.getDetail(templateInfo, true, bundle);
                        } else {
                            showMessage(getResources().getString(R.string.data_error));
                            KLog.i(TAG, "click actionMachine -> TemplateInfo is null");
                        }
                    } else {
                        showMessage(getResources().getString(R.string.no_printable_template));
                    }
                } else {
                    startActivity(new Intent(this, PrintManagerActivity.class));
                }
                break;
            case R.id.toolbarRight:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.tvDeviceStatus:
                if (sCurDevice != null) {
                    showMessage(sCurDevice.getName());
                }
                break;
        }
    }

    public class BluetoothLinkTask extends AsyncTask<BTDevice, Void, Void> {

        @Override
        protected Void doInBackground(BTDevice... params) {
            // Only the first argument is used; the executor passes the single device given to
            // executeOnExecutor.
            BTDevice targetDevice = params[0];
            if (targetDevice != null) {
                link(targetDevice.getAddress(), targetDevice);
            } else {
                // A null target posts key 102, the same event a failed link posts, so listeners
                // see the request end as failed.
                EventBus.getDefault().post(new BaseEvent(2439, 102));
            }
            return null;
        }
    }

    public void link(String address, final BTDevice targetDevice) {
        KLog.i(TAG, "link -> in,");

        // Discovery is stopped and any old port closed before the new open, so a printer switch
        // always drops the previous link first.
        stopSearchDevices();
        if (btPort != null) {
            btPort.close();
        }
        // The state is cleared before the attempt, so nothing counts as connected while the open
        // is in progress or after it fails.
        sCurDevice = null;
        mIsConnected = false;
        // 2000 is passed as the second argument of btPort.open, whose result alone decides the
        // success or failure branch.
        int consumeTime = 2000;
        if (btPort.open(address, consumeTime)) {
            KLog.i(TAG, "link -> success, address: " + address);
            mIsConnected = true;
            sCurDevice = targetDevice;
            // On success the device is stored under "LINKPRINT" and its name under
            // "LINKPRINTNAME", and the linked address is written to the database before the
            // key-101 event goes out.
            Remember.putObject("LINKPRINT", targetDevice);
            Remember.putString("LINKPRINTNAME", targetDevice.getName());
            DbHelper.getInstance().updateLinked(targetDevice.getAddress());
            // link runs on the executor thread, so the status text is changed through
            // runOnUiThread; the null check covers a view that is no longer bound.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvDeviceStatus != null) {
                        tvDeviceStatus.setText(getResources().getString(R.string.print_connected, sCurDevice.getName()));
                    }
                }
            });
            EventBus.getDefault().post(new BaseEvent(2439, 101, targetDevice));
        } else {
            KLog.i(TAG, "link -> failed, address: " + address);
            // The failure path dismisses the loading view on the UI thread, then resets the stored
            // values to a blank device and an empty name before posting key 102.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvDeviceStatus != null) {
                        tvDeviceStatus.setText(getResources().getString(R.string.print_disconnected));
                    }
                    dismissLoading();
                    showMessage(getResources().getString(R.string.connect_failed));
                }
            });
            mIsConnected = false;
            sCurDevice = null;
            Remember.putObject("LINKPRINT", new BTDevice());
            Remember.putString("LINKPRINTNAME", "");
            EventBus.getDefault().post(new BaseEvent(2439, 102));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the editor or the template screens reloads the
        // list; a failed request leaves the current cards as they are.
        OkGo.<List<TemplateInfo>>get("https://api.label-cloud.example/api/template/mine")
                .headers("Accept-Language", CommonUtils.getAppLanguageName())
                .tag("API_TEMPLATE_MINE").execute(new RESTFulCallback<List<TemplateInfo>>() {
            @Override
            public void onSuccess(List<TemplateInfo> list) {
                // An empty or null list shows emptyLayout and hides the pager area, while a
                // non-empty list builds a new adapter from scratch.
                if (list != null && list.size() > 0) {
                    findViewById(R.id.rootViewpager).setVisibility(View.VISIBLE);
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    viewPager.removeAllViews();
                    myPagerAdapter = new MyPagerAdapter(mContext, list);
                    viewPager.setAdapter(myPagerAdapter);
                    // The offscreen limit equals the list size, so with five templates all five
                    // pages stay alive and swiping does not reload their previews.
                    viewPager.setOffscreenPageLimit(list.size());
                    viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                    // Touches on the area around the pager are forwarded to it, so a swipe that
                    // starts beside the visible card still turns the page.
                    findViewById(R.id.rootViewpager).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return viewPager.dispatchTouchEvent(motionEvent);
                        }
                    });
                    viewPagerIndicator.setViewPager(viewPager);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.rootViewpager).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(BadModel badModel) {
            }
        });
    }

    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        // Type 16385 prints the single cached image, type 16388 prints every page in the print
        // cache folder, and type 2439 carries Bluetooth commands chosen by event.key.
        if (event.type == 16385) {
            //将图片资源打印到标签纸上
            printeImage((PrintSetting) event.object);
        } else if (event.type == 16388) {
            printeDirImages(FileUtils.getFilePath("temp/print_cache"), (PrintSetting) event.object);
        } else if (event.type == 2439) {
            //连接蓝牙设备
            switch (event.key) {
                case 1:
                    doSearchDevices();
                    break;
                case 2:
                    //连接指定蓝牙
                    BTDevice targetDevice = (BTDevice) event.object;
                    // The connect runs on the shared single-thread executor, so a second request
                    // waits until the first open finishes.
                    new BluetoothLinkTask().executeOnExecutor(sDefaultExecutor, targetDevice);
                    break;
                case 4:
                    stopSearchDevices();
                    break;
                case 103:
                    BTDevice disconnectedDevice = (BTDevice) event.object;
                    // The stored linked device is read back to compare addresses; if it is
                    // missing, the address stays empty.
                    BTDevice conectedDev = Remember.getObject("LINKPRINT", BTDevice.class);
                    String connectedAddress = "";
                    if (conectedDev != null) {
                        connectedAddress = conectedDev.getAddress();
                    }
                    // The state is reset when the event has no device or an empty address (the
                    // adapter was turned off) or when its address matches the linked printer; for
                    // example, with AA linked, a drop of BB changes nothing.
                    if ((disconnectedDevice == null || TextUtils.isEmpty(disconnectedDevice.getAddress()))
                            || disconnectedDevice.getAddress().equals(connectedAddress)) {
                        if (tvDeviceStatus != null) {
                            tvDeviceStatus.setText(getResources().getString(R.string.print_disconnected));
                        }
                        updateBTDisconnectStatus();
                    }
                    break;
            }
        }
    }

    /**
     * 在后台线程中检查缓存文件，或处理外部打开的文件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BaseEvent event) {
        // Type 16390 checks the cache sizes, which walks and may delete folders, so it runs on a
        // background thread here.
        if (event.type == 16390) {
            checkCacheFiles();
        } else if (event.type == 16392) {
            Intent intent = getIntent();
            KLog.d(TAG, "viewIntentData:" + intent.getData());
            if (intent != null && intent.getData() != null) {
                // A URI that cannot be resolved to a readable file path ends the handling without
                // touching the cache or StickerHelper.
                String intentFilePath = getPath(this, intent.getData());
                KLog.d(TAG, "viewIntentFilePath:" + intentFilePath);
                if (intentFilePath == null) {
                    return;
                }
                File file = new File(intentFilePath);
                // The cache path keeps only the file's name, so opening two files with the same
                // name from different folders makes the second overwrite the first copy.
                String cachePath = FileUtils.getExcelCachePath() + file.getName();
                if (intentFilePath != null && !intentFilePath.equals(cachePath)) {
                    // A file that sits inside the app's own data directory is not copied, and its
                    // path is not handed on either.
                    if (isInsideAppDataDir(this, file)) {
                        KLog.d(TAG, "intentFilePath is inside app data dir, skip: " + intentFilePath);
                        return;
                    }
                    //将excel文件copy一份到本地缓存
                    FileUtils.copyFiles(intentFilePath, cachePath, true);
                    KLog.d(TAG, "copy to: " + cachePath);
                } else {
                    KLog.d(TAG, "intentFilePath is same as cachePath, skip copy");
                }
                // Reached both after a copy and when the file already was the cached copy, so
                // StickerHelper always gets the cache path, never the source path.
                StickerHelper.getInstance().setExtraExcelPath(cachePath);
            }
        }
    }

    private boolean isInsideAppDataDir(Context context, File file) {
        try {
            // Canonical paths resolve "..", "." and symbolic links, so a path that only looks
            // outside the data directory is still matched.
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Matches the directory itself or anything below it; adding the separator stops
            // "/data/x2/f" from matching a data directory of "/data/x".
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as inside, so the caller
            // skips it.
            return true;
        }
    }

    /**
     * 将uri转换为真实路径
     *
     * @param context 上下文
     * @param uri     文件uri
     * @return 真实路径
     */
    public String getPath(final Context context, final Uri uri) {
        // For a content URI, each shorter tail of the URI path is tried first as an absolute path
        // and then under external storage, and the first one that is an existing regular file
        // wins. For example, "/root/Download/a.xlsx" tries "/root/Download/a.xlsx", then
        // "<ext>/root/Download/a.xlsx", then "/Download/a.xlsx", then "<ext>/Download/a.xlsx".
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            //extract device path
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            String[] split = path.split("/");
            // A path made only of slashes splits into an empty array, so no candidate can be
            // built.
            if (split.length == 0) {
                return null;
            }
            for (int i = 0; i < split.length; i++) {
                StringBuilder candidatePath = new StringBuilder();
                for (int j = i; j < split.length; j++) {
                    // Empty segments from doubled or leading slashes are skipped, so every
                    // candidate has single slashes between its parts.
                    if (!TextUtils.isEmpty(split[j])) {
                        candidatePath.append("/").append(split[j]);
                    }
                }
                File file = new File(candidatePath.toString());
                if (file.exists() && !file.isDirectory()) {
                    return file.getPath();
                } else {
                    //check if the file is in the external storage
                    File fileExternal = new File(Environment.getExternalStorageDirectory() + candidatePath.toString());
                    if (fileExternal.exists() && !fileExternal.isDirectory()) {
                        return fileExternal.getPath();
                    }
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already holds the path; any other scheme falls through to null.
            return uri.getPath();
        }

        return null;
    }

    private void updateBTDisconnectStatus() {
        KLog.i(TAG, "updateBTDisconnectStatus -> in, reset all linked data");
        // The same reset as a failed link, but without touching the UI; the isOpen check avoids
        // closing a port that is not open.
        if (btPort != null && btPort.isOpen) {
            btPort.close();
        }
        mIsConnected = false;
        sCurDevice = null;
        // A blank device and an empty name are stored rather than removing the keys, so later
        // reads find an object with no address.
        Remember.putObject("LINKPRINT", new BTDevice());
        Remember.putString("LINKPRINTNAME", "");
    }

    private void setPrintValue(int density, int printMode, int speed) {
        // Density, paper type and speed are written in that order, and only while a printer is
        // connected.
        if (mIsConnected) {
            PrinterPort printjob = new PrinterPort();
            byte[] data = printjob.setDensity(2, density);
            btPort.write(data);

            data = printjob.setPaperType(printMode, 0x00);
            btPort.write(data);

            data = printjob.setSpeed(2, speed);
            btPort.write(data);
        }
    }


    public static int byteArrayToInt(byte[] bytes) {
        // Reads the first four bytes with the most significant byte first; for example, {0x00,
        // 0x00, 0x01, 0x02} gives 258. Fewer than four bytes throws.
        return ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff) |
                ((bytes[1] & 0xff) << 16) | ((bytes[0] & 0xff) << 24);
    }

    public static int byteArrayToIntLow(byte[] bytes) {
        // Gives the same most-significant-first result as byteArrayToInt; adding instead of OR-ing
        // is the same here because the shifted bytes never overlap, so {0, 0, 1, 2} also gives
        // 258.
        int oneSize = 8;
        int data = 0;
        for (int i = 0; i < 4; i++) {
            int move = (3 - i) * oneSize;
            data += (bytes[i] & 0xff) << move;
        }
        return data;
    }

    /**
     * 将int值转换为byte数组（高位在前）
     */
    public static byte[] intToByteArray(int a) {
        // For example, 258 gives {0x00, 0x00, 0x01, 0x02}, the inverse of byteArrayToInt.
        return new byte[]{
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }

    private PrintSetting getDefaultPrintSetting() {
        PrintSetting printSetting = new PrintSetting();
        printSetting.page = 1;
        printSetting.number = 1;
        printSetting.density = 10;
        printSetting.speed = 1;
        printSetting.angel = 0;
        // A paperType of 32 sends printImageData and printeDirImages down the positioning path
        // instead of the default path.
        printSetting.paperType = 32;
        return printSetting;
    }

    /**
     * 将缓存的打印图片发送到打印机
     */
    private void printeImage(PrintSetting printSetting) {
        // Returns quietly when no printer is connected or no setting is given, so the event
        // produces no message in those cases.
        if (!mIsConnected) {
            return;
        }
        if (printSetting == null) {
            return;
        }
        byte[] command;
        // Density is sent only when it is positive, so 0 keeps the printer's current density;
        // speed is always sent.
        if (printSetting.density > 0) {
            command = new PrinterPort().setDensity(2, printSetting.density);
            btPort.write(command);
        }
        command = new PrinterPort().setSpeed(2, printSetting.speed);
        btPort.write(command);
        InputStream is = null;
        try {
            is = new FileInputStream(new File(FileUtils.getFilePath("temp"), "print.jpg"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showMessage(getResources().getString(R.string.print_image_progress_failed, "1"));
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        // Rotation is applied only for a positive angle, so 0 sends the bitmap as decoded.
        if (printSetting.angel > 0) {
            bitmap = DrawableUtils.rotaingImageView(printSetting.angel, bitmap);
        }
        // The copies are printed on a worker thread, so this method returns and closes the stream
        // before printing finishes.
        printImageData(printSetting.number, printSetting.paperType, bitmap);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void printImageData(final int numbers, final int paperType, final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copies are sent one at a time, and each one waits for its reply before the next
                // starts; for three copies, index 0 opens the job and index 2 closes it.
                byte[] data = {};
                PrinterPort printjob = new PrinterPort();
                int index = 0;
                for (index = 0; index < numbers; index++) {
                    // A paperType of 32 uses the positioning path; every other value uses the
                    // default path.
                    if (paperType != 32) {
                        data = printImageDataByDefault(printjob, index, numbers, paperType, bitmap);
                    } else {
                        data = printImageDataByLocation(printjob, index, numbers, paperType, bitmap);
                    }
                    // A copy counts as printed only when the reply is exactly four bytes and its
                    // first two bytes match the expected values; a null reply or any other reply
                    // counts as a failure.
                    if (data != null && data.length == 4 && data[0] == 0x4F && data[1] == 0x4B) {
                        showMessage(getResources().getString(R.string.print_image_progress_success, String.valueOf(index + 1)));
                    } else {
                        showMessage(getResources().getString(R.string.print_image_progress_failed, String.valueOf(index + 1)));
                        // The first failed copy ends the loop, so the later copies are not sent.
                        break;
                    }
                }
            }
        }).start();
    }

    private byte[] printImageDataByDefault(PrinterPort printjob, int index, int numbers, int paperType, Bitmap bitmap) {
        byte[] data;
        // The static device is read once into a local, so both name checks in this call see the
        // same device.
        BTDevice device = sCurDevice;
        //开始
        if (index == 0) {
            // 开始打印任务
            data = printjob.startPrintjob();
            btPort.write(data);
            //设置纸张类型
            if (paperType == 16) {
                data = printjob.setPaperType(2, 16);
                btPort.write(data);
            } else if (paperType == 48) {
                data = printjob.setPaperType(2, 48);
                btPort.write(data);
            }
        }
        // A device whose name contains "QR-258BT" receives printBitmapWith258 with no position
        // adjustment; every other device gets printBitmap followed by adjustPosition(1, 10).
        if (device != null && device.getName().contains("QR-258BT")) {
            //连接258设备时打印
            data = printjob.printBitmapWith258(bitmap, 1);
            btPort.write(data);
        } else {
            //发送图片数据
            data = printjob.printBitmap(bitmap);
            btPort.write(data);

            data = printjob.adjustPosition(1, 10);
            btPort.write(data);
        }
        //结束
        if (index == numbers - 1) {
            // 结束打印任务
            data = printjob.stopPrintjob();
            btPort.write(data);
        }
        // 读命令执行结果
        return btPort.read(10 * 1000);
    }

    private byte[] printImageDataByLocation(PrinterPort printjob, int index, int numbers, int paperType, Bitmap bitmap) {
        byte[] data = {};
        BTDevice device = sCurDevice;
        //开始
        if (index == 0) {
            data = printjob.startPrintjob();
            btPort.write(data);
            if (device != null && device.getName().contains("QR-258BT")) {
                data = printjob.closeAutoFeedSwitchWith258();
                btPort.write(data);
            }
            data = printjob.setPaperType(2, 32);
            btPort.write(data);

            data = printjob.adjustPositionAuto(81);
            btPort.write(data);
        }
        // The 258 device gets only image data and a final stop; other devices get image data and
        // printerLocation for each copy.
        if (device != null && device.getName().contains("QR-258BT")) {
            data = printjob.printBitmapWith258(bitmap, 1);
            btPort.write(data);
            //结束
            if (index == numbers - 1) {
                data = printjob.stopPrintjob();
                btPort.write(data);
            }
        } else {
            //发送图片数据
            data = printjob.printBitmap(bitmap);
            btPort.write(data);
            //标签纸定位打印
            data = printjob.printerLocation(paperType, 0);
            btPort.write(data);
            //结束
            if (index == numbers - 1) {
                data = printjob.adjustPositionAuto(80);
                btPort.write(data);
                data = printjob.stopPrintjob();
                btPort.write(data);
            }
        }
        // The reply is read after each copy, so every label in a job is confirmed before the next
        // one is written.
        return btPort.read(10 * 1000);
    }

    private Bitmap getBitmapForPrint(PrintSetting printSetting, String filePath) {
        // Returns null when the file cannot be opened; the caller then treats that page as failed.
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = new FileInputStream(new File(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        bitmap = BitmapFactory.decodeStream(is);
        // The same rotation rule as printeImage, so single and multi-page prints turn the images
        // alike.
        if (printSetting.angel > 0) {
            bitmap = DrawableUtils.rotaingImageView(printSetting.angel, bitmap);
        }
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void printeDirImages(final String dir, final PrintSetting printSetting) {
        // Density and speed are written on the calling thread before the worker starts, so they
        // reach the printer before any page.
        if (!mIsConnected) {
            return;
        }
        byte[] command;
        if (printSetting.density > 0) {
            command = new PrinterPort().setDensity(2, printSetting.density);
            btPort.write(command);
        }
        command = new PrinterPort().setSpeed(2, printSetting.speed);
        btPort.write(command);

        // The values are copied into finals so the worker thread can use them.
        final int paperType = printSetting.paperType;
        final int numbers = printSetting.number;
        final int pages = printSetting.page;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = {};
                PrinterPort printjob = new PrinterPort();
                // The outer loop runs the copies and the inner loop the pages, and each page loads
                // "print_<j>.jpg" joined to dir with no separator added.
                for (int i = 0; i < numbers; i++) {
                    for (int j = 0; j < pages; j++) {
                        Bitmap bitmap = getBitmapForPrint(printSetting, dir + "print_" + j + ".jpg");
                        if (bitmap == null) {
                            data = null;
                        } else if (paperType != 32) {
                            // The running index is i * pages + j out of numbers * pages; for
                            // example, 2 copies of 3 pages give indices 0 to 5, so the job starts
                            // at copy 1 page 1 and stops at copy 2 page 3.
                            data = printImageDataByDefault(printjob, i * pages + j, numbers * pages, paperType, bitmap);
                        } else {
                            data = printImageDataByLocation(printjob, i * pages + j, numbers * pages, paperType, bitmap);
                        }
                        if (data != null && data.length == 4 && data[0] == 0x4F && data[1] == 0x4B) {
                            showMessage(getResources().getString(R.string.print_images_progress_success, String.valueOf(i + 1), String.valueOf(j + 1)));
                        } else {
                            showMessage(getResources().getString(R.string.print_images_progress_failed, String.valueOf(i + 1), String.valueOf(j + 1)));
                            // The first failure returns at once, so the cache folder is kept and
                            // no later page is sent.
                            return;
                        }
                    }
                }
                // The folder is deleted only after every copy of every page has printed.
                FileUtils.deleteFile(dir);
            }
        }).start();
    }

    public void printeData() {
        KLog.e("打印测试");
        // The bundled test bitmap is decoded and its stream closed before it is sent as one copy
        // with paper type 0x10 (16) on the default path.
        InputStream is = getResources().openRawResource(R.raw.test_bmp);
        Bitmap bitmap = new BitmapDrawable(is).getBitmap();
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        printImageData(1, 0x10, bitmap);
    }

    /**
     * 启动扫描
     */
    private void startScan() {
        // Custom enter and exit animations are passed through the options bundle; the scanned text
        // comes back through onActivityResult.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.in, R.anim.out);
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("extra_name", getResources().getString(R.string.scan_code));
        ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE, options.toBundle());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request leads to a scan; the request with code 1 from checkPermission is
        // not handled here.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is stopped and the connection reset before the receiver is removed; since
        // sCurDevice is static, the reset clears the linked printer for the whole process.
        stopSearchDevices();
        updateBTDisconnectStatus();
        KLog.i(TAG, "onDestroy -> close btPort");
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        unregisterReceiver(mReceiver);
        // Clears the delayed "not found" message so it cannot run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows a Bluetooth device's name and address; the "" + prefix makes a null name or address
     * appear as "null" instead of failing.
     */
    private class DevicesAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

        public DevicesAdapter(int layoutResId, List<BluetoothDevice> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BluetoothDevice item) {
            helper.setText(R.id.tvDeviceName, "" + item.getName())
                    .setText(R.id.tvDeviceAddress, "" + item.getAddress());
        }
    }

    /**
     * Holds the fetched template list for the pager; each page is a preview card that opens its
     * template when tapped.
     */
    private class MyPagerAdapter extends PagerAdapter {

        Context mContext;
        List<TemplateInfo> cards;

        public MyPagerAdapter(Activity context, List<TemplateInfo> cards) {
            this.mContext = context;
            this.cards = cards;
        }

        @Override
        public int getCount() {
            // A null list counts as no pages.
            return cards == null ? 0 : cards.size();
        }

        public TemplateInfo getItem(int position) {
            return cards.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The card is inflated without a parent and then added to the container by hand, as
         * PagerAdapter requires, and destroyItem removes it again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_page_card, null);
            ImageView ivPreView = view.findViewById(R.id.ivPreView);
            // The preview asset URI comes from the template's preview field.
            ImageLoadUtils.getInstance().loadDownloadImage(mContext, ivPreView, CommonUtils.getAssetUri(cards.get(position).preview));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap passes go = true and no bundle, so it opens the drawing screen without
                    // the print dialog flag.
                    getDetail(cards.get(position), true, null);
                }
            });
            // The page position is stored as the view's tag.
            view.setTag(position);
            TemplateInfo templateInfo = cards.get(position);
            //按模板宽高比计算预览区域高度，超出容器时填满容器
            ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.preView_rl).getLayoutParams();
            // The card takes the container's measured width, which is 0 if the container has not
            // been measured yet.
            layoutParams.width = container.getMeasuredWidth();
            if (templateInfo != null && templateInfo.width > 0 && templateInfo.height > 0) {
                // Multiplies before dividing to keep integer precision: a template of 400 by 300
                // in a 1080-pixel wide container gives 300 * 1080 / 400 = 810.
                layoutParams.height = templateInfo.height * layoutParams.width / templateInfo.width;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // A height taller than the container, or missing template sizes, falls back to
            // MATCH_PARENT so the card fills the page.
            if (layoutParams.height > container.getMeasuredHeight()) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            container.addView(view);
            return view;
        }

        public void setData(List<TemplateInfo> cards) {
            this.cards = cards;
        }

        private void getDetail(TemplateInfo templateInfo, final boolean go, final Bundle bundle) {
            // Fetches the full template by its id; on success it closes any open drawing screen
            // before starting a new one, and a failure does nothing.
            OkGo.<WebTemplate>get("https://api.label-cloud.example/api/template")
                    .headers("Accept-Language", CommonUtils.getAppLanguageName())
                    .tag("API_TEMPLATE")
                    .params("template_id", templateInfo.template_id)
                    .execute(new RESTFulCallback<WebTemplate>() {
                        @Override
                        public void onSuccess(WebTemplate webTemplate) {
                            try {
                                App.finishActivity(DrawTemplateActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent;
                            // go chooses between the drawing screen and the detail screen.
                            if (go) {
                                intent = new Intent(mContext, DrawTemplateActivity.class);
                            } else {
                                intent = new Intent(mContext, TemplateDetailActivity.class);
                            }
                            // The template is handed over through the stored "json" value rather
                            // than the intent, with extra_key set to true; the caller's bundle,
                            // such as showPrintDialog, is merged in last.
                            Remember.putObject("json", webTemplate);
                            intent.putExtra("extra_key", true);
                            if (bundle != null) {
                                intent.putExtras(bundle);
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void onFail(BadModel fail) {
                        }
                    });
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when the data set changes instead
            // of keeping the old views.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes the pager's full width.
            return 1.0f;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void getTemplateByTag(String tag) {
        // The loading view stays until the request ends, and both the success and the failure
        // paths dismiss it.
        showLoading();
        OkGo.<WebTemplate>get("https://api.label-cloud.example/api/template/tag")
                .headers("Accept-Language", CommonUtils.getAppLanguageName())
                .tag("API_TEMPLATE_TAG")
                .params("tag", tag)
                .execute(new RESTFulCallback<WebTemplate>() {
                    @Override
                    public void onSuccess(WebTemplate webTemplate) {
                        dismissLoading();
                        // A reply counts as a template only when it exists, has a non-empty
                        // template_id and has data; anything else shows the "not found" message.
                        if (webTemplate != null && !TextUtils.isEmpty(webTemplate.template_id) && webTemplate.data != null) {
                            try {
                                // The same handover as getDetail: any open drawing screen is
                                // closed, then the template goes through the stored "json" value.
                                App.finishActivity(DrawTemplateActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(mContext, DrawTemplateActivity.class);
                            Remember.putObject("json", webTemplate);
                            intent.putExtra("extra_key", true);
                            startActivity(intent);
                        } else {
                            showMessage(getResources().getString(R.string.no_template_found));
                        }
                    }

                    @Override
                    public void onFail(BadModel fail) {
                        if (fail != null && !TextUtils.isEmpty(fail.message)) {
                            KLog.i(TAG, "getTemplateByTag， onFail -> " + fail.message);
                        }
                        // The failure message and the dismiss run 100 ms later on mHandler, which
                        // onDestroy clears.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showMessage(getResources().getString(R.string.no_template_found));
                                dismissLoading();
                            }
                        }, 100);
                    }
                });
    }

    private void getTemplateFork() {
        // Sends a fork request with fixed parameters page 1 and template_id 1; the success
        // callback does nothing and errors go to the base callback.
        OkGo.<BaseModel<String>>get("https://api.label-cloud.example/api/template/fork")
                .tag("API_TEMPLATE_FORK")
                .params("page", 1)
                .params("template_id", 1)
                .execute(new JsonCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                    }

                    @Override
                    public void onError(Response<BaseModel<String>> response) {
                        super.onError(response);
                    }
                });
    }

    private void getTemplateDelete() {
        // Sends a delete request for template_id 1; the success callback does nothing and errors
        // go to the base callback.
        OkGo.<BaseModel<String>>delete("https://api.label-cloud.example/api/template/delete")
                .tag("API_TEMPLATE_DELETE")
                .params("template_id", 1)
                .execute(new JsonCallback<BaseModel<String>>() {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                    }

                    @Override
                    public void onError(Response<BaseModel<String>> response) {
                        super.onError(response);
                    }
                });
    }

    private void checkPermission() {
        // On Android 6 and later, the missing permissions are asked for in one request with code
        // 1; coarse location is listed because those versions need it to return Bluetooth
        // discovery results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // No dialog appears when every permission is already granted.
            if (!permissionList.isEmpty()) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                requestPermissions(permissions, 1);
            }
        }
        // The request above is answered later, so this write test runs with the permissions held
        // right now; the app folders are created only if the test write succeeds.
        if (checkReaderAndWrite()) {
            FileUtils.createMustFolder(this, "BaseAppDir", new String[]{"temp", "images", "files"});
        }
    }

    private boolean checkReaderAndWrite() {
        try {
            // Writes the four bytes of "test" to temp/test.txt, and any exception, such as a
            // missing folder or a storage permission not yet granted, makes it return false.
            File file = new File(FileUtils.getFilePath("temp"), "test.txt");
            FileOutputStream fos = new FileOutputStream(file);
            fos.write("test".getBytes());
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("REQUEST_CODE_PERMISSION_OTHER");
            return false;
        }
    }

    /**
     * 检查所有缓存路径下的文件，如果大于限制，则删除该文件夹下的所有文件
     */
    private void checkCacheFiles() {
        // The temp and images folders are checked on their own: for example, a temp folder of
        // exactly 10,485,760 bytes is deleted even if the images folder is small.
        KLog.i(TAG, "checkCacheFiles -> in");
        try {
            File tempCache = new File(FileUtils.getFilePath("temp"));
            long cacheSize = FileUtils.getFolderSize(tempCache);
            if (cacheSize >= CACHE_FILE_SIZE_LIMIT) {
                FileUtils.deleteFile(tempCache);
                KLog.i(TAG, "checkCacheFiles -> delete temp dir");
            }
            File imagesCache = new File(FileUtils.getFilePath("images"));
            long imagesCacheSize = FileUtils.getFolderSize(imagesCache);
            if (imagesCacheSize >= CACHE_FILE_SIZE_LIMIT) {
                FileUtils.deleteFile(imagesCache);
                KLog.i(TAG, "checkCacheFiles -> delete images dir");
            }
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(TAG, "checkCacheFiles ->", e);
        }
    }
}
