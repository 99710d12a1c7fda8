/*
 * Binds the font manager screen's title and list views to its activity and sends clicks on the
 * left toolbar button to the activity's `onViewClicked`. The clicked view is kept so that `unbind`
 * can remove its listener and clear the activity's fields.
 */
package com.welvelin.android.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

public class FontManagerActivity_ViewBinding implements Unbinder {
  private FontManagerActivity target;

  private View toolbarLeftView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public FontManagerActivity_ViewBinding(FontManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FontManagerActivity_ViewBinding(FontManagerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only the left toolbar button is wired, and the activity's handler closes the screen for it.
    view = Utils.findRequiredView(source, R.id.toolbarLeft, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FontManagerActivity target = this.target;
    // A second `unbind` throws because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerView = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
