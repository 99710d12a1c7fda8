/*
 * Links PrintManagerActivity's view fields to the views in its layout and sends clicks on the back
 * icon, both tabs and the empty-state text to its onViewClicked. The one-argument constructor
 * looks the views up from the activity window's decor view. unbind undoes everything, clearing the
 * fields and removing the four listeners, and may run only once.
 */
package com.welvelin.android.ui.drawing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

public class PrintManagerActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to reject a second call.
     */
    private PrintManagerActivity target;

    /**
     * Kept only so unbind can detach the click listeners from the same view objects.
     */
    private View toolbarLeftView;
    private View tvBluetoothView;
    private View tvWiFiView;
    private View tvEmptyView;

    public PrintManagerActivity_ViewBinding(PrintManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, naming the field, when the id is missing from the source view, so every
     * bound view must exist in the layout.
     */
    public PrintManagerActivity_ViewBinding(final PrintManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbarLeft, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbarLeft, "field 'toolbarLeft'", ImageView.class);
        toolbarLeftView = view;
        // The debouncing listener drops a click that comes too soon after another, then passes the
        // clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // toolbarTitle, flBluetooth, frameLayout and recyclerView are bound with no click
        // handling.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBluetooth, "field 'tvBluetooth' and method 'onViewClicked'");
        target.tvBluetooth = Utils.castView(view, R.id.tvBluetooth, "field 'tvBluetooth'", TextView.class);
        tvBluetoothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWiFi, "field 'tvWiFi' and method 'onViewClicked'");
        target.tvWiFi = Utils.castView(view, R.id.tvWiFi, "field 'tvWiFi'", TextView.class);
        tvWiFiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty' and method 'onViewClicked'");
        target.tvEmpty = Utils.castView(view, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        tvEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flBluetooth = Utils.findRequiredViewAsType(source, R.id.flBluetooth, "field 'flBluetooth'", FrameLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrintManagerActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.tvBluetooth = null;
        target.tvWiFi = null;
        target.tvEmpty = null;
        target.flBluetooth = null;
        target.frameLayout = null;
        target.recyclerView = null;

        // Removing the listeners breaks their reference back to the activity held through target.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        tvBluetoothView.setOnClickListener(null);
        tvBluetoothView = null;
        tvWiFiView.setOnClickListener(null);
        tvWiFiView = null;
        tvEmptyView.setOnClickListener(null);
        tvEmptyView = null;
    }
}
