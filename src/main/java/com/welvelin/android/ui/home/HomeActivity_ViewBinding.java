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
  private static final int[] CLICK_IDS = {
      R.id.actionAdd, R.id.tvActionAddTemplate, R.id.actionMachine, R.id.actionTemplate,
      R.id.tvActionTemplate, R.id.toolbarLeft, R.id.toolbarRight, R.id.tvDeviceStatus
  };
  private HomeActivity target;

  private View[] clickViews = new View[CLICK_IDS.length];

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tvDeviceStatus, "field 'tvDeviceStatus'", MarqueTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerAllResponse.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    // One debouncing listener serves every click target; all of them call onViewClicked.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceStatus = null;
    target.viewPager = null;
    target.viewPagerIndicator = null;
    target.emptyLayout = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
