/*
 * Binds the language screen's title and two check images to its activity. It wires four clickable
 * views (both toolbar buttons and both language rows) to the activity's single `onViewClicked`.
 * Each clicked view is kept in a field so that `unbind` can remove its listener.
 */
package com.welvelin.android.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View toolbarLeftView;

  private View toolbarRightView;

  private View llLanguageZHView;

  private View llLanguageENView;

  /**
   * Binds against the window's decor view, so the activity must have set its content first.
   */
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.ivLanguageSelectEn = Utils.findRequiredViewAsType(source, R.id.ivLanguageSelectEn, "field 'ivLanguageSelectEn'", ImageView.class);
    // Binds the field `ivLanguageSelectZh` to the view id `ivLanguageSelectZH`.
    target.ivLanguageSelectZh = Utils.findRequiredViewAsType(source, R.id.ivLanguageSelectZH, "field 'ivLanguageSelectZh'", ImageView.class);
    // All four listeners call the same handler. The activity tells them apart by view id, and it
    // has no case for the right toolbar button.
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
    view = Utils.findRequiredView(source, R.id.llLanguageZH, "method 'onViewClicked'");
    llLanguageZHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLanguageEN, "method 'onViewClicked'");
    llLanguageENView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // Unbinding is allowed once. A second call finds `target` null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.ivLanguageSelectEn = null;
    target.ivLanguageSelectZh = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    llLanguageZHView.setOnClickListener(null);
    llLanguageZHView = null;
    llLanguageENView.setOnClickListener(null);
    llLanguageENView = null;
  }
}
