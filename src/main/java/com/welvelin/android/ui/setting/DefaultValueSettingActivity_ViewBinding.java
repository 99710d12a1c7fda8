/*
 * Connects DefaultValueSettingActivity to its inflated layout through Butter Knife. The
 * constructor finds every view by id under a root view: twelve are only stored in activity fields,
 * eleven only get a click listener, and twenty-four get both. Every listener is debounced and
 * forwards to the activity's single onViewClicked, which must tell the thirty-five click targets
 * apart by view id. The binding keeps its own reference to each click target so that unbind can
 * detach the listeners and clear all thirty-six activity fields. unbind may run only once.
 */
package com.welvelin.android.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

/**
 * Binds DefaultValueSettingActivity's fields and routes its click targets to onViewClicked.
 */
public class DefaultValueSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings are already
   * cleared and a further unbind throws.
   */
  private DefaultValueSettingActivity target;

  /**
   * This and the following thirty-four View fields, one per click target, are held only so unbind
   * can remove their listeners; none is handed to the activity.
   */
  private View tvLabelHeightView;

  private View tvLabelWidthView;

  private View toolbarLeftView;

  private View tvLabelAngel1View;

  private View tvLabelAngel2View;

  private View tvLabelAngel3View;

  private View tvLabelAngel4View;

  private View tvPageIntervalType1View;

  private View tvPageIntervalType2View;

  private View tvPageIntervalType3View;

  private View tvPageIntervalType4View;

  private View ivLDAddView;

  private View ivLDLessView;

  private View ivSDAddView;

  private View ivSDLessView;

  /**
   * The Sapce spelling here matches the R.id names and activity fields these views pair with;
   * lookups go by those exact ids.
   */
  private View tvWordSapceAddView;

  private View tvWordSapceSubView;

  private View tvLineSapceAddView;

  private View tvLineSapceSubView;

  private View tvGravityLeftView;

  private View tvGravityCenterView;

  private View tvGravityRightView;

  private View llFontView;

  private View llFontSizeView;

  private View tvCodeStyleView;

  private View tvCodeStyle1View;

  private View tvCodeStyle2View;

  private View tvCodeStyle3View;

  private View tvSpace0View;

  private View tvSpace2View;

  private View tvSpace4View;

  private View tvLevelLView;

  private View tvLevelMView;

  private View tvLevelQView;

  private View tvLevelHView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise the first required lookup fails.
   */
  public DefaultValueSettingActivity_ViewBinding(DefaultValueSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field-only lookups come first, then each click target in turn; a missing id stops construction
   * with an IllegalStateException quoting the description string, leaving every later view
   * unbound.
   */
  public DefaultValueSettingActivity_ViewBinding(final DefaultValueSettingActivity target, View source) {
    this.target = target;

    // Reused for each click target; the lasting reference is copied into the matching View field
    // right after each lookup.
    View view;
    // The title is looked up by R.id.toolbar_title, the only id here with an underscore, while the
    // back target uses R.id.toolbarLeft.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Field-only views from here through svQrcodeDefault get no listener, so unbind only has to
    // null them on the activity.
    target.tvSD = Utils.findRequiredViewAsType(source, R.id.tvSD, "field 'tvSD'", TextView.class);
    // tvSD and tvLD are TextView fields only; ivSDAdd, ivSDLess, ivLDAdd and ivLDLess are bound
    // further down as click-only views.
    target.tvLD = Utils.findRequiredViewAsType(source, R.id.tvLD, "field 'tvLD'", TextView.class);
    // findRequiredViewAsType also casts; if this id resolves to a view that is not a ScrollView,
    // construction fails here with the quoted field description.
    target.svLabelDefault = Utils.findRequiredViewAsType(source, R.id.svLabelDefault, "field 'svLabelDefault'", ScrollView.class);
    // tvTextFontName through tvLineSapce are TextView fields with no listener; tvWordSapce and
    // tvLineSapce pair by name with the click-only Add and Sub views bound further down.
    target.tvTextFontName = Utils.findRequiredViewAsType(source, R.id.tvTextFontName, "field 'tvTextFontName'", TextView.class);
    target.tvTextFontSize = Utils.findRequiredViewAsType(source, R.id.tvTextFontSize, "field 'tvTextFontSize'", TextView.class);
    target.tvWordSapce = Utils.findRequiredViewAsType(source, R.id.tvWordSapce, "field 'tvWordSapce'", TextView.class);
    target.tvLineSapce = Utils.findRequiredViewAsType(source, R.id.tvLineSapce, "field 'tvLineSapce'", TextView.class);
    // llTextBaseDefault, llTextDefault and llBarcodeDefault are three separate LinearLayout fields
    // with no behaviour attached.
    target.llTextBaseDefault = Utils.findRequiredViewAsType(source, R.id.llTextBaseDefault, "field 'llTextBaseDefault'", LinearLayout.class);
    target.llTextDefault = Utils.findRequiredViewAsType(source, R.id.llTextDefault, "field 'llTextDefault'", LinearLayout.class);
    target.llBarcodeDefault = Utils.findRequiredViewAsType(source, R.id.llBarcodeDefault, "field 'llBarcodeDefault'", LinearLayout.class);
    // svQrcodeDefault is the second ScrollView field, bound the same way as svLabelDefault.
    target.svQrcodeDefault = Utils.findRequiredViewAsType(source, R.id.svQrcodeDefault, "field 'svQrcodeDefault'", ScrollView.class);
    // Pattern for a view that is both field and click target: one findRequiredView, then castView
    // to TextView under the field description, then the raw View kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvLabelHeight, "field 'tvLabelHeight' and method 'onViewClicked'");
    // castView does not search again; it checks that the view already found is a TextView and
    // reports the field description if not.
    target.tvLabelHeight = Utils.castView(view, R.id.tvLabelHeight, "field 'tvLabelHeight'", TextView.class);
    // Stored before the listener is set, so unbind detaches the listener from the same instance.
    tvLabelHeightView = view;
    // DebouncingOnClickListener ignores a click that arrives before its shared re-enable step
    // runs, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view itself; its id is the only way onViewClicked can tell which of
        // the thirty-five targets fired.
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as tvLabelHeight; width and height are distinct targets sharing one handler.
    view = Utils.findRequiredView(source, R.id.tvLabelWidth, "field 'tvLabelWidth' and method 'onViewClicked'");
    target.tvLabelWidth = Utils.castView(view, R.id.tvLabelWidth, "field 'tvLabelWidth'", TextView.class);
    tvLabelWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Click-only: the activity gets no field for toolbarLeft, only the routed click.
    view = Utils.findRequiredView(source, R.id.toolbarLeft, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvLabelAngel1 to tvLabelAngel4 are bound one after another in the same way; each has its own
    // listener instance, but all lead to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvLabelAngel1, "field 'tvLabelAngel1' and method 'onViewClicked'");
    target.tvLabelAngel1 = Utils.castView(view, R.id.tvLabelAngel1, "field 'tvLabelAngel1'", TextView.class);
    tvLabelAngel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelAngel2, "field 'tvLabelAngel2' and method 'onViewClicked'");
    target.tvLabelAngel2 = Utils.castView(view, R.id.tvLabelAngel2, "field 'tvLabelAngel2'", TextView.class);
    tvLabelAngel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelAngel3, "field 'tvLabelAngel3' and method 'onViewClicked'");
    target.tvLabelAngel3 = Utils.castView(view, R.id.tvLabelAngel3, "field 'tvLabelAngel3'", TextView.class);
    tvLabelAngel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelAngel4, "field 'tvLabelAngel4' and method 'onViewClicked'");
    target.tvLabelAngel4 = Utils.castView(view, R.id.tvLabelAngel4, "field 'tvLabelAngel4'", TextView.class);
    tvLabelAngel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvPageIntervalType1 to tvPageIntervalType4 repeat the field-plus-click pattern, so the
    // activity both holds each view and receives its taps.
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType1, "field 'tvPageIntervalType1' and method 'onViewClicked'");
    target.tvPageIntervalType1 = Utils.castView(view, R.id.tvPageIntervalType1, "field 'tvPageIntervalType1'", TextView.class);
    tvPageIntervalType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType2, "field 'tvPageIntervalType2' and method 'onViewClicked'");
    target.tvPageIntervalType2 = Utils.castView(view, R.id.tvPageIntervalType2, "field 'tvPageIntervalType2'", TextView.class);
    tvPageIntervalType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType3, "field 'tvPageIntervalType3' and method 'onViewClicked'");
    target.tvPageIntervalType3 = Utils.castView(view, R.id.tvPageIntervalType3, "field 'tvPageIntervalType3'", TextView.class);
    tvPageIntervalType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType4, "field 'tvPageIntervalType4' and method 'onViewClicked'");
    target.tvPageIntervalType4 = Utils.castView(view, R.id.tvPageIntervalType4, "field 'tvPageIntervalType4'", TextView.class);
    tvPageIntervalType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four views from ivLDAdd to ivSDLess are click-only; the activity keeps no field for them
    // and learns of a tap only through the view id passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivLDAdd, "method 'onViewClicked'");
    ivLDAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLDLess, "method 'onViewClicked'");
    ivLDLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSDAdd, "method 'onViewClicked'");
    ivSDAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSDLess, "method 'onViewClicked'");
    ivSDLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvWordSapceAdd, tvWordSapceSub, tvLineSapceAdd and tvLineSapceSub are also click-only,
    // unlike tvWordSapce and tvLineSapce, which were bound above as fields without listeners.
    view = Utils.findRequiredView(source, R.id.tvWordSapceAdd, "method 'onViewClicked'");
    tvWordSapceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWordSapceSub, "method 'onViewClicked'");
    tvWordSapceSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLineSapceAdd, "method 'onViewClicked'");
    tvLineSapceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLineSapceSub, "method 'onViewClicked'");
    tvLineSapceSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvGravityLeft, tvGravityCenter and tvGravityRight are each both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tvGravityLeft, "field 'tvGravityLeft' and method 'onViewClicked'");
    target.tvGravityLeft = Utils.castView(view, R.id.tvGravityLeft, "field 'tvGravityLeft'", TextView.class);
    tvGravityLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The binding order has no effect on behaviour; each listener works on its own.
    view = Utils.findRequiredView(source, R.id.tvGravityCenter, "field 'tvGravityCenter' and method 'onViewClicked'");
    target.tvGravityCenter = Utils.castView(view, R.id.tvGravityCenter, "field 'tvGravityCenter'", TextView.class);
    tvGravityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGravityRight, "field 'tvGravityRight' and method 'onViewClicked'");
    target.tvGravityRight = Utils.castView(view, R.id.tvGravityRight, "field 'tvGravityRight'", TextView.class);
    tvGravityRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llFont and llFontSize are found as plain View with no cast, since they are click-only and
    // never stored on the activity.
    view = Utils.findRequiredView(source, R.id.llFont, "method 'onViewClicked'");
    llFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFontSize, "method 'onViewClicked'");
    llFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvCodeStyle and tvCodeStyle1 to tvCodeStyle3 follow the field-plus-click pattern, as do the
    // tvSpace and tvLevel groups below.
    view = Utils.findRequiredView(source, R.id.tvCodeStyle, "field 'tvCodeStyle' and method 'onViewClicked'");
    target.tvCodeStyle = Utils.castView(view, R.id.tvCodeStyle, "field 'tvCodeStyle'", TextView.class);
    tvCodeStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCodeStyle1, "field 'tvCodeStyle1' and method 'onViewClicked'");
    target.tvCodeStyle1 = Utils.castView(view, R.id.tvCodeStyle1, "field 'tvCodeStyle1'", TextView.class);
    tvCodeStyle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCodeStyle2, "field 'tvCodeStyle2' and method 'onViewClicked'");
    target.tvCodeStyle2 = Utils.castView(view, R.id.tvCodeStyle2, "field 'tvCodeStyle2'", TextView.class);
    tvCodeStyle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCodeStyle3, "field 'tvCodeStyle3' and method 'onViewClicked'");
    target.tvCodeStyle3 = Utils.castView(view, R.id.tvCodeStyle3, "field 'tvCodeStyle3'", TextView.class);
    tvCodeStyle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvSpace0, tvSpace2 and tvSpace4 are three separate targets, each cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvSpace0, "field 'tvSpace0' and method 'onViewClicked'");
    target.tvSpace0 = Utils.castView(view, R.id.tvSpace0, "field 'tvSpace0'", TextView.class);
    tvSpace0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpace2, "field 'tvSpace2' and method 'onViewClicked'");
    target.tvSpace2 = Utils.castView(view, R.id.tvSpace2, "field 'tvSpace2'", TextView.class);
    tvSpace2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpace4, "field 'tvSpace4' and method 'onViewClicked'");
    target.tvSpace4 = Utils.castView(view, R.id.tvSpace4, "field 'tvSpace4'", TextView.class);
    tvSpace4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvLevelL, tvLevelM, tvLevelQ and tvLevelH are the last four targets; once tvLevelH is bound,
    // every one of the thirty-five click targets has a listener.
    view = Utils.findRequiredView(source, R.id.tvLevelL, "field 'tvLevelL' and method 'onViewClicked'");
    target.tvLevelL = Utils.castView(view, R.id.tvLevelL, "field 'tvLevelL'", TextView.class);
    tvLevelLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLevelM, "field 'tvLevelM' and method 'onViewClicked'");
    target.tvLevelM = Utils.castView(view, R.id.tvLevelM, "field 'tvLevelM'", TextView.class);
    tvLevelMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLevelQ, "field 'tvLevelQ' and method 'onViewClicked'");
    target.tvLevelQ = Utils.castView(view, R.id.tvLevelQ, "field 'tvLevelQ'", TextView.class);
    tvLevelQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLevelH, "field 'tvLevelH' and method 'onViewClicked'");
    target.tvLevelH = Utils.castView(view, R.id.tvLevelH, "field 'tvLevelH'", TextView.class);
    tvLevelHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Undoes everything the constructor set up and may be called at most once per binding.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before clean-up starts; any later unbind then
    // sees null.
    DefaultValueSettingActivity target = this.target;
    // A second call throws rather than repeating the clean-up, which would otherwise call
    // setOnClickListener on View fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-six activity fields, field-only and field-plus-click alike, so the activity
    // holds no stale view references.
    target.toolbarTitle = null;
    target.tvLabelWidth = null;
    target.tvLabelHeight = null;
    target.tvLabelAngel1 = null;
    target.tvLabelAngel2 = null;
    target.tvLabelAngel3 = null;
    target.tvLabelAngel4 = null;
    target.tvSD = null;
    target.tvLD = null;
    target.svLabelDefault = null;
    target.tvTextFontName = null;
    target.tvTextFontSize = null;
    target.tvGravityLeft = null;
    target.tvGravityCenter = null;
    target.tvGravityRight = null;
    target.tvWordSapce = null;
    target.tvLineSapce = null;
    target.llTextBaseDefault = null;
    target.llTextDefault = null;
    target.tvCodeStyle = null;
    target.tvCodeStyle1 = null;
    target.tvCodeStyle2 = null;
    target.tvCodeStyle3 = null;
    target.llBarcodeDefault = null;
    target.tvSpace0 = null;
    target.tvSpace2 = null;
    target.tvSpace4 = null;
    target.tvLevelL = null;
    target.tvLevelM = null;
    target.tvLevelQ = null;
    target.tvLevelH = null;
    target.svQrcodeDefault = null;
    // The page interval fields are cleared last though they were bound early; nothing here reads
    // them, so the order does not matter.
    target.tvPageIntervalType1 = null;
    target.tvPageIntervalType2 = null;
    target.tvPageIntervalType3 = null;
    target.tvPageIntervalType4 = null;

    // Removes each of the thirty-five listeners before dropping the binding's own reference; each
    // anonymous listener captures the activity, so leaving one set would keep the activity
    // reachable from its view.
    tvLabelHeightView.setOnClickListener(null);
    tvLabelHeightView = null;
    tvLabelWidthView.setOnClickListener(null);
    tvLabelWidthView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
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
    ivLDAddView.setOnClickListener(null);
    ivLDAddView = null;
    ivLDLessView.setOnClickListener(null);
    ivLDLessView = null;
    ivSDAddView.setOnClickListener(null);
    ivSDAddView = null;
    ivSDLessView.setOnClickListener(null);
    ivSDLessView = null;
    tvWordSapceAddView.setOnClickListener(null);
    tvWordSapceAddView = null;
    tvWordSapceSubView.setOnClickListener(null);
    tvWordSapceSubView = null;
    tvLineSapceAddView.setOnClickListener(null);
    tvLineSapceAddView = null;
    tvLineSapceSubView.setOnClickListener(null);
    tvLineSapceSubView = null;
    tvGravityLeftView.setOnClickListener(null);
    tvGravityLeftView = null;
    tvGravityCenterView.setOnClickListener(null);
    tvGravityCenterView = null;
    tvGravityRightView.setOnClickListener(null);
    tvGravityRightView = null;
    llFontView.setOnClickListener(null);
    llFontView = null;
    llFontSizeView.setOnClickListener(null);
    llFontSizeView = null;
    tvCodeStyleView.setOnClickListener(null);
    tvCodeStyleView = null;
    tvCodeStyle1View.setOnClickListener(null);
    tvCodeStyle1View = null;
    tvCodeStyle2View.setOnClickListener(null);
    tvCodeStyle2View = null;
    tvCodeStyle3View.setOnClickListener(null);
    tvCodeStyle3View = null;
    tvSpace0View.setOnClickListener(null);
    tvSpace0View = null;
    tvSpace2View.setOnClickListener(null);
    tvSpace2View = null;
    tvSpace4View.setOnClickListener(null);
    tvSpace4View = null;
    tvLevelLView.setOnClickListener(null);
    tvLevelLView = null;
    tvLevelMView.setOnClickListener(null);
    tvLevelMView = null;
    tvLevelQView.setOnClickListener(null);
    tvLevelQView = null;
    tvLevelHView.setOnClickListener(null);
    tvLevelHView = null;
  }
}
