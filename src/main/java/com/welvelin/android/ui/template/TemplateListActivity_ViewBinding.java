/*
 * Connects TemplateListActivity to its layout through ButterKnife: the toolbar title is looked up
 * into the activity's field and the left toolbar item is wired to onViewClicked. unbind nulls the
 * field and detaches the listener, and a second unbind throws IllegalStateException.
 */
package com.welvelin.android.ui.template;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

public class TemplateListActivity_ViewBinding implements Unbinder {
  private TemplateListActivity target;

  private View toolbarLeftView;

  public TemplateListActivity_ViewBinding(TemplateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateListActivity_ViewBinding(final TemplateListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no toolbarTitle view or it is not a TextView, so the
    // activity's layout must provide one.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbarLeft, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
