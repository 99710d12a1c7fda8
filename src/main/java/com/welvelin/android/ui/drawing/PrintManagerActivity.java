/*
 * Lists Bluetooth printers in three expandable groups: the current printer, printers saved in the
 * database, and printers found by the running search. Tapping a row asks for a connection.
 * Searching and connecting are driven by EventBus BaseEvents of type 2439. This screen posts key 1
 * to search, key 4 to stop and key 2 with a device to connect, and it rebuilds the list or closes
 * when other keys arrive. initAdapter is the one place the list is built, reading searchResults,
 * which each found-device event adds to; a successful connection ends the screen with RESULT_OK.
 */
package com.welvelin.android.ui.drawing;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvelin.android.R;
import com.welvelin.android.base.BaseActivity;
import com.welvelin.android.base.BaseEvent;
import com.welvelin.android.bean.PrintCategory;
import com.welvelin.android.bean.RecordBean;
import com.welvelin.android.device.BTDevice;
import com.welvelin.android.ui.home.HomeActivity;
import com.welvelin.android.utils.DbHelper;
import com.welvelin.android.utils.NoFastClickUtils;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrintManagerActivity extends BaseActivity {

    ImageView toolbarLeft;
    TextView toolbarTitle;
    TextView tvBluetooth;
    TextView tvWiFi;
    TextView tvEmpty;
    FrameLayout flBluetooth;
    FrameLayout frameLayout;
    RecyclerView recyclerView;
    /**
     * initAdapter stores its argument here by reference, so appendSearchPrintData adds to the same
     * list it then passes back in. Null until onResume or onActivityResult first builds the list.
     */
    List<BTDevice> searchResults;
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Replaced on every initAdapter call; row click handlers read it to walk all rows.
     */
    CategoryAdapter categoryAdapter;
    private Handler handler = new Handler();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_print_manager;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        // Only the layout manager is set here; initAdapter attaches a new adapter on every
        // rebuild.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen drops earlier results and restarts the
        // search from an empty list. While Bluetooth is off, the system dialog is shown instead
        // and onActivityResult takes over.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BT);
        } else {
            //蓝牙初始化，开始搜索设备
            initAdapter(new ArrayList<BTDevice>());
            // Results come back through onEvent as keys 100 and 103.
            EventBus.getDefault().post(new BaseEvent(2439, 1));
        }

    }

    /**
     * Each found device hides any loading dialog and is merged into searchResults, which rebuilds
     * the whole list; key 103 rebuilds once more from the same results. The object of a key 100
     * event must be a BTDevice.
     */
    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case 2439://蓝牙
                switch (event.key) {
                    case 100://搜索到设备
                        dismissLoading();
                        appendSearchPrintData((BTDevice) event.object);
                        break;
                    case 103://搜索结束
                        initAdapter(searchResults);
                        break;
                }
                break;
        }
    }

    /**
     * Handles connection progress on the main thread. It forwards to BaseActivity's onEvent, not
     * to this class's override, so search keys 100 and 103 are not handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case 2439://蓝牙
                switch (event.key) {
                    case 102://连接失败
                        showMessage(getResources().getString(R.string.connect_failed));
                        // The message above is shown either way; only a resumed screen rebuilds
                        // from the devices found so far and posts key 1 again.
                        if (isIsResumed()) {
                            dismissLoading();
                            initAdapter(searchResults);
                            EventBus.getDefault().post(new BaseEvent(2439, 1));
                        }
                        break;
                    case 2://开始连接
                        showLoading(getResources().getString(R.string.connectinng));
                        break;
                    case 101://连接成功
                        showMessage(getResources().getString(R.string.connect_success));
                        dismissLoading();
                        // Tells whoever started this screen for a result that a printer is
                        // connected; the Intent carries no extras.
                        setResult(RESULT_OK, new Intent());
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Rebuilds the whole list: three headers in the order current, saved, discovered, each holding
     * its device rows as sub-items, set on a new CategoryAdapter. The fourth PrintCategory
     * argument is 0 for headers and 1 for device rows, matching TYPE_HEADER and TYPE_PRINTER; the
     * last is the group type 0, 2 or 1 that convert reads back. Each passed device is also saved
     * through DbHelper, and one whose address matches the remembered printer becomes
     * HomeActivity.sCurDevice.
     */
    private void initAdapter(List<BTDevice> devices) {
        searchResults = devices;

        // 返回本地数据（可能为空）
        BTDevice currentDevice = Remember.getObject("LINKPRINT", BTDevice.class);
        // Stays empty when no printer is remembered. Rows compare their address with equals, so
        // every device and record address must be non-null.
        String currentAddress = "";
        if(currentDevice != null){
            currentAddress = currentDevice.getAddress();
        }

        List<MultiItemEntity> categories = new ArrayList<>();
        PrintCategory defaultCategory = new PrintCategory(getResources().getString(R.string.current_linking_print), "", false, 0, 0);
        categories.add(defaultCategory);
        PrintCategory linkCategory = new PrintCategory(getResources().getString(R.string.printers_linked), "", false, 0, 2);
        categories.add(linkCategory);
        PrintCategory nearCategory = new PrintCategory(getResources().getString(R.string.printers_discovered), "", false, 0, 1);
        categories.add(nearCategory);

        List<PrintCategory> subItems = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            BTDevice device = devices.get(i);
            // 保存到db里
            DbHelper.getInstance().save(device.getName(), device.getAddress(), getResources().getString(R.string.no));
            PrintCategory category = new PrintCategory(getResources().getString(R.string.device_name, device.getName()),
                    device.getAddress(), device.getAddress().equals(currentAddress), 1, 1);
            category.setDevice(device);
            subItems.add(category);
            // 连接的打印机
            if (device.getAddress().equals(currentAddress)) {
                // sCurDevice is only ever set here, never cleared, so a device set earlier still
                // fills the current group when no found device matches.
                HomeActivity.sCurDevice = device;
            }
        }
        nearCategory.setSubItems(subItems);

        // 当前连接打印机
        if (HomeActivity.sCurDevice != null) {
            // The current group has at most one row; with sCurDevice null its header has no
            // sub-items.
            BTDevice currentSubDevice = HomeActivity.sCurDevice;
            List<PrintCategory> subDefaultItems = new ArrayList<>();
            PrintCategory category = new PrintCategory(getResources().getString(R.string.device_name, currentSubDevice.getName()),
                    currentSubDevice.getAddress(), currentSubDevice.getAddress().equals(currentAddress), 1, 0);
            category.setDevice(currentSubDevice);
            subDefaultItems.add(category);
            defaultCategory.setSubItems(subDefaultItems);
        }

        // 已连接过的打印机
        List<PrintCategory> subLinkItems = new ArrayList<>();
        // This group comes from the database, not the search, so it is filled before any device is
        // found. Each record becomes a BTDevice so a tap can connect to it.
        List<RecordBean> allLinks = DbHelper.getInstance().getAllLinked();
        for (int i = 0; i < allLinks.size(); i++) {
            RecordBean deviceBean = allLinks.get(i);
            PrintCategory category = new PrintCategory(getResources().getString(R.string.device_name, deviceBean.getName()),
                    deviceBean.getAddress(), deviceBean.getAddress().equals(currentAddress), 1, 2);
            BTDevice btDevice = BTDevice.toBTDevice(deviceBean);
            category.setDevice(btDevice);
            subLinkItems.add(category);
        }
        linkCategory.setSubItems(subLinkItems);

        // A new adapter per rebuild loses any expand or collapse the user made; expandAll below
        // reopens every group.
        categoryAdapter=new CategoryAdapter(null);
        categoryAdapter.getData().clear();
        categoryAdapter.addData(categories);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.expandAll();
    }

    /**
     * Returns false and leaves the list alone when a device with the same address is already
     * there. Every listed device needs a non-null address.
     */
    private boolean addBTDevice(List<BTDevice> devices, BTDevice device) {
        for (BTDevice btDevice : devices) {
            if (btDevice.getAddress().equals(device.getAddress())) {
                return false;//已存在不添加
            }
        }
        devices.add(device);
        return true;
    }

    /**
     * Even a duplicate, which adds nothing, still causes a full rebuild and the database saves in
     * it.
     */
    private void appendSearchPrintData(BTDevice deviceResult) {
        addBTDevice(searchResults, deviceResult);
        initAdapter(searchResults);
    }

    /**
     * The two tabs swap which pane is visible and which tab has the selected background. INVISIBLE
     * keeps the hidden pane's space in the layout.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbarLeft:
                finish();
                break;
            case R.id.tvBluetooth:
                flBluetooth.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.INVISIBLE);
                tvBluetooth.setBackgroundResource(R.drawable.all_tab_select_bg);
                tvWiFi.setBackgroundResource(R.color.transparent);
                break;
            case R.id.tvWiFi:
                tvWiFi.setBackgroundResource(R.drawable.all_tab_select_bg);
                tvBluetooth.setBackgroundResource(R.color.transparent);
                tvEmpty.setVisibility(View.VISIBLE);
                flBluetooth.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvEmpty:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A declined request closes the screen, so onResume does not ask again.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode != RESULT_OK) {
                finish();
                return;
            }
            //蓝牙初始化，开始搜索设备
            initAdapter(new ArrayList<BTDevice>());
            EventBus.getDefault().post(new BaseEvent(2439, 1));
        }
    }

    /**
     * Stopping the search here pairs with the restart in onResume, so searching runs only while
     * the screen is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //取消搜索
        EventBus.getDefault().post(new BaseEvent(2439, 4));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A two-level list in which header rows open or close their group and device rows pick and
     * connect a printer. As an inner class it can use the activity's categoryAdapter, showMessage
     * and resources.
     */
    public class CategoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        private ProgressBar progressBar;

        /**
         * 显示进度条
         */
        public void showProgress() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 隐藏进度条
         */
        public void hideProgress() {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        public CategoryAdapter(List<MultiItemEntity> data) {
            super(data);
            // The fourth PrintCategory argument in initAdapter takes exactly these two type
            // values.
            addItemType(TYPE_HEADER, R.layout.item_category_print_layout);
            addItemType(TYPE_PRINTER, R.layout.item_category_sub_print_layout);
        }

        public static final int TYPE_HEADER = 0;
        public static final int TYPE_PRINTER = 1;


        /**
         * 展开第1个
         */
        public void expand() {
            expand(1);
        }

        @Override
        protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
            switch (holder.getItemViewType()) {
                case TYPE_HEADER: {
                    final PrintCategory printCategory = (PrintCategory) item;
                    holder.setText(R.id.tvTitle, printCategory.name);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, not bind time, because opening
                            // or closing other groups moves rows after they are bound.
                            int pos = holder.getAdapterPosition();
                            Log.d(TAG, "Level 0 item pos: " + pos + "  " + printCategory.isExpanded());
                            if (printCategory.isExpanded()) {
                                CategoryAdapter.this.collapse(pos);
                            } else {
                                CategoryAdapter.this.expand(pos);
                            }
                        }
                    });
                    break;
                }
                case TYPE_PRINTER: {
                    final PrintCategory printCategorySub = (PrintCategory) item;
                    // Rows in the current group always pass true to setGone for the selection
                    // mark; discovered and saved rows pass their isLink flag.
                    holder.setText(R.id.tvTitle, printCategorySub.name);
                    // 更新选中状态
                    // 0-当前连接的，1-搜索到的，2-连接过的
                    if(printCategorySub.type == 0) {
                        holder.setGone(R.id.ivSelect,true);
                    } else if(printCategorySub.type == 1) {
                        holder.setGone(R.id.ivSelect, printCategorySub.isLink);
                    } else {
                        holder.setGone(R.id.ivSelect, printCategorySub.isLink);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap NoFastClickUtils reports as too fast is dropped, so quick
                            // double taps post one connect request.
                            if (NoFastClickUtils.isFastClick()) {
                                return;
                            }
                            // 点击Item的操作
                            if(printCategorySub.type != 0) {
                                // After expandAll, getData also holds the device rows, so each
                                // entry is cast to PrintCategory and only those with sub-items are
                                // scanned. The tapped row is marked selected and every other
                                // non-current row unselected.
                                for(int i=0;i<categoryAdapter.getData().size();i++){
                                    PrintCategory categoryItem = (PrintCategory) categoryAdapter.getData().get(i);
                                    if(categoryItem.getSubItems() != null){
                                        for(int j=0;j<categoryItem.getSubItems().size();j++) {
                                            PrintCategory categorySub = categoryItem.getSubItems().get(j);
                                            // 更新选中状态
                                            if(categorySub.type != 0) {
                                                if(categorySub.equals(printCategorySub)) {
                                                    categorySub.selected = true;
                                                } else {
                                                    categorySub.selected = false;
                                                }
                                            }
                                        }
                                    }
                                }

                                BTDevice currentDevice = HomeActivity.sCurDevice;
                                BTDevice linkDevice = printCategorySub.device;
                                // With no current printer, or one at a different address, key 2 is
                                // posted with the tapped device. A current printer at the same
                                // address, or with a null address, only shows the
                                // already-connected message.
                                if(linkDevice != null) {
                                    // 若当前未连接打印机则进行连接
                                    if (currentDevice == null) {
                                        EventBus.getDefault().post(new BaseEvent(2439, 2, linkDevice));
                                    } else {
                                        if (currentDevice.getAddress() != null && !currentDevice.getAddress().equals(linkDevice.getAddress())) {
                                            EventBus.getDefault().post(new BaseEvent(2439, 2, linkDevice));
                                        } else {
                                            showMessage(getResources().getString(R.string.print_connected, currentDevice.getName()));
                                        }
                                    }
                                }
                            }
                            // Rebinds every row after any tap that got past the fast-click check,
                            // taps on current-group rows included.
                            CategoryAdapter.this.notifyDataSetChanged();
                        }
                    });
                    break;
                }
            }
        }
    }
}
