/*
 * Connects TemplateActivity to its layout through ButterKnife. The title, indicator and view pager
 * are looked up into the activity's fields, and the left and right toolbar items are wired to
 * onViewClicked without being stored on the activity. unbind nulls those fields and detaches both
 * listeners, and it throws if called twice.
 */
package com.welvelin.android.ui.template;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  /**
   * These two views are held only here, so unbind needs them to remove the listeners.
   */
  private View toolbarLeftView;

  private View toolbarRightView;

  public TemplateActivity_ViewBinding(TemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbarLeft, "method 'onViewClicked'");
    toolbarLeftView = view;
    // Repeated clicks in quick succession are debounced before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarRight, "method 'onViewClicked'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateActivity target = this.target;
    // Clearing target first makes any later unbind on this binding fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
