/*
 * The constructor finds the view with ID recyclerView in the inflated layout and assigns it to the
 * fragment's field. unbind nulls that field and the stored target; calling it again throws.
 */
package com.welvelin.android.ui.template;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvelin.android.R;

/**
 * Binds TemplateListFragment's list to the inflated layout.
 */
public class TemplateListFragment_ViewBinding implements Unbinder {
  private TemplateListFragment target;

  public TemplateListFragment_ViewBinding(TemplateListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TemplateListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
