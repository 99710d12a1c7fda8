/*
 * Connects SearchTemplateActivity to its layout through ButterKnife. The close, clear and search
 * text views are stored in the activity's fields and wired to onViewClicked, while the key input
 * is only stored. unbind clears the four fields and the three click listeners, and it can run only
 * once per binding.
 */
package com.welvelin.android.ui.template;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

public class SearchTemplateActivity_ViewBinding implements Unbinder {
  private SearchTemplateActivity target;

  /**
   * The clickable views are kept here as well as on the activity, because unbind nulls the
   * activity's fields before it detaches the listeners.
   */
  private View tvCloseView;

  private View tvClearView;

  private View tvSearchView;

  public SearchTemplateActivity_ViewBinding(SearchTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTemplateActivity_ViewBinding(final SearchTemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView; the description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtKey = Utils.findRequiredViewAsType(source, R.id.edtKey, "field 'edtKey'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchTemplateActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvClear = null;
    target.tvSearch = null;
    target.edtKey = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
