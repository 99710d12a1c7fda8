/*
 * Connects TemplateDetailActivity's layout views to its fields and sends clicks on the back, edit,
 * delete and print buttons to onViewClicked; unbind undoes both steps.
 */
package com.welvelin.android.ui.drawing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;
import com.welvelin.android.views.drawingsdk.stick.StickerView;

public class TemplateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private TemplateDetailActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View toolbarLeftView;
  private View ivEditView;
  private View ivDelView;
  private View ivPrintView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public TemplateDetailActivity_ViewBinding(TemplateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateDetailActivity_ViewBinding(final TemplateDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error. The view is found once, cast into the field, and given a
    // debouncing listener so rapid repeated taps do not call onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.toolbarLeft, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbarLeft, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrint, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.ivPrint, "field 'ivPrint'", ImageView.class);
    ivPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMyAction = Utils.findRequiredViewAsType(source, R.id.llMyAction, "field 'llMyAction'", LinearLayout.class);
    target.stickerSeriesView = Utils.findRequiredViewAsType(source, R.id.stickerSeriesView, "field 'stickerSeriesView'", StickerView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException. Fields are cleared first and listeners detached
   * afterwards, so neither side keeps references to the other.
   */
  @Override
  public void unbind() {
    TemplateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.ivEdit = null;
    target.ivDel = null;
    target.ivPrint = null;
    target.llMyAction = null;
    target.stickerSeriesView = null;
    target.tvDetail = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivPrintView.setOnClickListener(null);
    ivPrintView = null;
  }
}
