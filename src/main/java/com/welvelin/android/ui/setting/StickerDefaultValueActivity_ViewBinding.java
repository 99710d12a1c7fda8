/*
 * Connects StickerDefaultValueActivity to its layout the same way the settings screen binding
 * does. It fills toolbarTitle and gives the toolbar and each of the four default-value rows a
 * debouncing listener that calls onViewClicked. The row views are kept in fields so unbind can
 * remove their listeners exactly once.
 */
package com.welvelin.android.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

public class StickerDefaultValueActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind.
   */
  private StickerDefaultValueActivity target;

  private View viewToolbarLeft;

  private View viewLabelValueDefault;

  private View viewTextValueDefault;

  private View viewBarcodeValueDefault;

  private View viewQrcodeValueDefault;

  /**
   * Searches from the decor view, so it works only after the activity's content view is in place.
   */
  public StickerDefaultValueActivity_ViewBinding(StickerDefaultValueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StickerDefaultValueActivity_ViewBinding(final StickerDefaultValueActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this id or the view is not a
    // TextView.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbarLeft, "method 'onViewClicked'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged, and onViewClicked picks the setting_type
        // by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLabelValueDefault, "method 'onViewClicked'");
    viewLabelValueDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTextValueDefault, "method 'onViewClicked'");
    viewTextValueDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBarcodeValueDefault, "method 'onViewClicked'");
    viewBarcodeValueDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQrcodeValueDefault, "method 'onViewClicked'");
    viewQrcodeValueDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StickerDefaultValueActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so the next call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    // Removing the listeners drops each anonymous listener's hold on the activity.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewLabelValueDefault.setOnClickListener(null);
    viewLabelValueDefault = null;
    viewTextValueDefault.setOnClickListener(null);
    viewTextValueDefault = null;
    viewBarcodeValueDefault.setOnClickListener(null);
    viewBarcodeValueDefault = null;
    viewQrcodeValueDefault.setOnClickListener(null);
    viewQrcodeValueDefault = null;
  }
}
