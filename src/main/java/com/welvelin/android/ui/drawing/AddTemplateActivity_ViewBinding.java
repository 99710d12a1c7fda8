/*
 * Connects AddTemplateActivity to its layout. Each field the activity uses is looked up by id in a
 * source view and cast to its declared type, and thirteen clickable views get a debounced listener
 * that forwards to onViewClicked. The title header, frame layout and sticker view are bound
 * without a listener. The views that carry listeners are also kept in private fields so unbind can
 * detach them; unbind then clears every bound field on the activity and may be called only once.
 */
package com.welvelin.android.ui.drawing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;
import com.welvelin.android.views.drawingsdk.stick.StickerView;

public class AddTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private AddTemplateActivity target;

  /**
   * Kept only so unbind can remove the click listener this view was given.
   */
  private View tvLabelTitleView;
  private View tvLabelHeightView;
  private View tvLabelWidthView;
  private View tvLabelAngel1View;
  private View tvLabelAngel2View;
  private View tvLabelAngel3View;
  private View tvLabelAngel4View;
  private View tvPageIntervalType1View;
  private View tvPageIntervalType2View;
  private View tvPageIntervalType3View;
  private View tvPageIntervalType4View;
  private View tvCancelView;
  private View tvCreatedView;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public AddTemplateActivity_ViewBinding(AddTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTemplateActivity_ViewBinding(final AddTemplateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout mismatch shows up at binding time rather than on first use.
    target.tvTemplateTitle = Utils.findRequiredViewAsType(source, R.id.tvTemplateTitle, "field 'tvTemplateTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // The stickerView field is filled from the view whose id is stickerSeriesView.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerSeriesView, "field 'stickerView'", StickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvLabelTitle, "field 'tvLabelTitle' and method 'onViewClicked'");
    target.tvLabelTitle = Utils.castView(view, R.id.tvLabelTitle, "field 'tvLabelTitle'", TextView.class);
    tvLabelTitleView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's handling
    // has been re-enabled, so a fast double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the height row leads onViewClicked to open the number dialog bounded to 1–1000.
    view = Utils.findRequiredView(source, R.id.tvLabelHeight, "field 'tvLabelHeight' and method 'onViewClicked'");
    target.tvLabelHeight = Utils.castView(view, R.id.tvLabelHeight, "field 'tvLabelHeight'", TextView.class);
    tvLabelHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The width row goes through the same number dialog as height, with the same 10 mm lower limit
    // applied in its callback.
    view = Utils.findRequiredView(source, R.id.tvLabelWidth, "field 'tvLabelWidth' and method 'onViewClicked'");
    target.tvLabelWidth = Utils.castView(view, R.id.tvLabelWidth, "field 'tvLabelWidth'", TextView.class);
    tvLabelWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four angle views share the one handler; onViewClicked maps them to 0, 90, 180 and 270
    // degrees.
    view = Utils.findRequiredView(source, R.id.tvLabelAngel1, "field 'tvLabelAngel1' and method 'onViewClicked'");
    target.tvLabelAngel1 = Utils.castView(view, R.id.tvLabelAngel1, "field 'tvLabelAngel1'", TextView.class);
    tvLabelAngel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelAngel2, "field 'tvLabelAngel2' and method 'onViewClicked'");
    target.tvLabelAngel2 = Utils.castView(view, R.id.tvLabelAngel2, "field 'tvLabelAngel2'", TextView.class);
    tvLabelAngel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelAngel3, "field 'tvLabelAngel3' and method 'onViewClicked'");
    target.tvLabelAngel3 = Utils.castView(view, R.id.tvLabelAngel3, "field 'tvLabelAngel3'", TextView.class);
    tvLabelAngel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelAngel4, "field 'tvLabelAngel4' and method 'onViewClicked'");
    target.tvLabelAngel4 = Utils.castView(view, R.id.tvLabelAngel4, "field 'tvLabelAngel4'", TextView.class);
    tvLabelAngel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The page interval views map to the strings continuous, hole, gap and black_marker in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType1, "field 'tvPageIntervalType1' and method 'onViewClicked'");
    target.tvPageIntervalType1 = Utils.castView(view, R.id.tvPageIntervalType1, "field 'tvPageIntervalType1'", TextView.class);
    tvPageIntervalType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType2, "field 'tvPageIntervalType2' and method 'onViewClicked'");
    target.tvPageIntervalType2 = Utils.castView(view, R.id.tvPageIntervalType2, "field 'tvPageIntervalType2'", TextView.class);
    tvPageIntervalType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType3, "field 'tvPageIntervalType3' and method 'onViewClicked'");
    target.tvPageIntervalType3 = Utils.castView(view, R.id.tvPageIntervalType3, "field 'tvPageIntervalType3'", TextView.class);
    tvPageIntervalType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType4, "field 'tvPageIntervalType4' and method 'onViewClicked'");
    target.tvPageIntervalType4 = Utils.castView(view, R.id.tvPageIntervalType4, "field 'tvPageIntervalType4'", TextView.class);
    tvPageIntervalType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel finishes the activity without saving the title counter.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Create stores the next title number and opens DrawTemplateActivity with the model.
    view = Utils.findRequiredView(source, R.id.tvCreated, "field 'tvCreated' and method 'onViewClicked'");
    target.tvCreated = Utils.castView(view, R.id.tvCreated, "field 'tvCreated'", TextView.class);
    tvCreatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: the target reference, then the activity's view fields,
   * then the listeners on the kept views.
   */
  @Override
  public void unbind() {
    AddTemplateActivity target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to its views.
    target.tvTemplateTitle = null;
    target.frameLayout = null;
    target.stickerView = null;
    target.tvLabelTitle = null;
    target.tvLabelHeight = null;
    target.tvLabelWidth = null;
    target.tvLabelAngel1 = null;
    target.tvLabelAngel2 = null;
    target.tvLabelAngel3 = null;
    target.tvLabelAngel4 = null;
    target.tvPageIntervalType1 = null;
    target.tvPageIntervalType2 = null;
    target.tvPageIntervalType3 = null;
    target.tvPageIntervalType4 = null;
    target.tvCancel = null;
    target.tvCreated = null;

    // Removing listeners stops them from calling onViewClicked on an activity whose view fields
    // are now null.
    tvLabelTitleView.setOnClickListener(null);
    tvLabelTitleView = null;
    tvLabelHeightView.setOnClickListener(null);
    tvLabelHeightView = null;
    tvLabelWidthView.setOnClickListener(null);
    tvLabelWidthView = null;
    tvLabelAngel1View.setOnClickListener(null);
    tvLabelAngel1View = null;
    tvLabelAngel2View.setOnClickListener(null);
    tvLabelAngel2View = null;
    tvLabelAngel3View.setOnClickListener(null);
    tvLabelAngel3View = null;
    tvLabelAngel4View.setOnClickListener(null);
    tvLabelAngel4View = null;
    tvPageIntervalType1View.setOnClickListener(null);
    tvPageIntervalType1View = null;
    tvPageIntervalType2View.setOnClickListener(null);
    tvPageIntervalType2View = null;
    tvPageIntervalType3View.setOnClickListener(null);
    tvPageIntervalType3View = null;
    tvPageIntervalType4View.setOnClickListener(null);
    tvPageIntervalType4View = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCreatedView.setOnClickListener(null);
    tvCreatedView = null;
  }
}
