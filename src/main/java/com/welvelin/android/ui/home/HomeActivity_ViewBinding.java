/*
 * Connects HomeActivity to its inflated layout through Butter Knife. The constructor looks up each
 * view by id under a root view and stores four of them in the activity's fields. It gives eight
 * clickable views a debounced listener that forwards to the activity's single onViewClicked. The
 * binding keeps its own references to those eight views so that unbind can later detach their
 * listeners and clear the activity's fields. The layout must already be set when the constructor
 * runs, and unbind may run only once.
 */
package com.welvelin.android.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;
import com.welvelin.android.views.MarqueTextView;
import com.welvelin.android.views.ViewPagerAllResponse;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * Binds HomeActivity's fields and routes its click targets to onViewClicked.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private HomeActivity target;

  /**
   * This and the other View fields below exist only so unbind can remove the listener set on each;
   * the activity is not given them.
   */
  private View actionAddView;

  private View tvActionAddTemplateView;

  private View actionMachineView;

  private View actionTemplateView;

  private View tvActionTemplateView;

  private View toolbarLeftView;

  private View toolbarRightView;

  private View tvDeviceStatusView;

  /**
   * Searches the window's decor view, so every view in the activity's content is reachable; the
   * layout must already be set or the required lookups fail.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and casts, failing with the quoted field description if
    // the id is missing or the view has another class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerAllResponse.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    // emptyLayout is kept as a plain View, with no cast.
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    view = Utils.findRequiredView(source, R.id.actionAdd, "method 'onViewClicked'");
    actionAddView = view;
    // DebouncingOnClickListener drops a click that arrives before its shared re-enable step runs,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight targets call the same method, which must tell them apart by clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionAddTemplate, "method 'onViewClicked'");
    tvActionAddTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionMachine, "method 'onViewClicked'");
    actionMachineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionTemplate, "method 'onViewClicked'");
    actionTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionTemplate, "method 'onViewClicked'");
    tvActionTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarLeft, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarRight, "method 'onViewClicked'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvDeviceStatus is both an activity field and a click target: one lookup, then castView to
    // MarqueTextView, then the listener.
    view = Utils.findRequiredView(source, R.id.tvDeviceStatus, "field 'tvDeviceStatus' and method 'onViewClicked'");
    target.tvDeviceStatus = Utils.castView(view, R.id.tvDeviceStatus, "field 'tvDeviceStatus'", MarqueTextView.class);
    tvDeviceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled before the clean-up below.
    HomeActivity target = this.target;
    // A second unbind throws instead of running the clean-up again on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the four activity fields so the activity holds no views after unbinding.
    target.tvDeviceStatus = null;
    target.viewPager = null;
    target.viewPagerIndicator = null;
    target.emptyLayout = null;

    // Each anonymous listener holds the activity, so it is removed from the view before the
    // binding drops its own reference.
    actionAddView.setOnClickListener(null);
    actionAddView = null;
    tvActionAddTemplateView.setOnClickListener(null);
    tvActionAddTemplateView = null;
    actionMachineView.setOnClickListener(null);
    actionMachineView = null;
    actionTemplateView.setOnClickListener(null);
    actionTemplateView = null;
    tvActionTemplateView.setOnClickListener(null);
    tvActionTemplateView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    tvDeviceStatusView.setOnClickListener(null);
    tvDeviceStatusView = null;
  }
}
