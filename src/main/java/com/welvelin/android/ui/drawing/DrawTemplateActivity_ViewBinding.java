/*
 * Connects a drawing-template screen's layout to its activity: it looks up views by resource id,
 * stores many of them in fields of the activity, and routes clicks on the interactive ones to the
 * activity's single onViewClicked(View) handler through debounced listeners. The constructor does
 * all the work in one pass. Views that only need to be read or shown are assigned to the activity,
 * views that only need clicks are kept in this object's own fields, and views that need both go to
 * both places. unbind() later undoes everything in two phases: it nulls the activity's view
 * fields, then detaches every listener this object attached. It must run at most once.
 */
package com.welvelin.android.ui.drawing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;
import com.welvelin.android.views.StickerContainer;
import com.welvelin.android.views.drawingsdk.stick.StickerView;

/**
 * Holds the links between one activity instance and its views, from construction until unbind().
 * Each bound field of the activity is written from here and later cleared from here.
 */
public class DrawTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind() call. unbind() treats a null value as
   * proof that the bindings were already cleared, so this field doubles as the "still bound" flag.
   */
  private DrawTemplateActivity target;

  /**
   * Each View field below keeps one view that received a click listener, so unbind() can detach
   * it. Some of these views (for example ivActionUp, the label actions and the type buttons) have
   * no field on the activity, so this is the only reference to them. Others are also stored on the
   * activity, but unbind() nulls those activity fields before detaching listeners, so it needs its
   * own copies to finish.
   */
  private View ivActionNextView;
  private View ivActionBackView;
  private View tvFinishView;
  private View tvLabelView;
  private View tvInsertView;
  private View tvValueView;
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
  /**
   * The mirror and print-offset views in this run are also written to activity fields, unlike most
   * of the later entries, which are click-only.
   */
  private View ivMirrorModelView;
  private View llPrintHOffsetView;
  private View llPrintVOffsetView;
  private View ivActionPrintView;
  private View ivActionDelView;
  private View ivActionUpView;
  private View ivActionDownView;
  private View tvSelectPicBgView;
  private View tvClearPicBgView;
  private View ivLDAddView;
  private View ivLDLessView;
  private View ivSDAddView;
  private View ivSDLessView;
  private View ivNavPrevView;
  private View ivNavNextView;
  private View llLabelCreateView;
  private View llLabelOpenView;
  private View llLabelSaveView;
  private View llLabelSaveAsView;
  private View llLabelCopyView;
  private View llLabelLockView;
  private View llLabelPrintView;
  /**
   * The type* entries are click-only. The activity gets no field for them and can tell them apart
   * only by the View passed to onViewClicked.
   */
  private View typeTextView;
  private View typeBarCodeView;
  private View typeQRCodeView;
  private View typeImageView;
  private View typeLogoView;
  private View typeLineView;
  private View typeRectView;
  private View typeTableView;
  private View typeTimeView;
  private View typeScanView;
  /**
   * From here to the end of the list, the fields follow the order of the per-element property rows
   * bound in the constructor: text, bar code, QR code, time, line, table, table text, rectangle,
   * logo, image and stickers.
   */
  private View llTextValueView;
  private View llTextIncrementView;
  private View llExcelDataView;
  private View llTextAngleView;
  private View llTextPositionView;
  private View llTextFontView;
  private View llTextSettingView;
  private View llTextOtherSettingView;
  private View llBarCodeValueView;
  private View llBarCodeIncrementView;
  private View llBarCodeExcelDataView;
  private View llBarCodeAngleView;
  private View llBarCodePositionView;
  private View llBarCodeStyleView;
  private View llBarCodeFontView;
  private View llBarCodeOtherSettingView;
  private View llQrCodeValueView;
  private View llQrCodeIncrementView;
  private View llQrCodeExcelDataView;
  private View llQrCodeAngleView;
  private View llQrCodePositionView;
  private View llQrCodeStyleView;
  private View llQrCodeOtherSettingView;
  private View llTimeAngleView;
  private View llTimeFormatView;
  private View llTimeFontView;
  private View llTimePositionView;
  private View llTimeOtherSettingView;
  private View llLineAngleView;
  private View llSolidLineView;
  private View llDottedLineView;
  private View llLinePositionView;
  private View llLineWidthView;
  private View llLineOtherSettingView;
  private View llTableAngleView;
  private View llTableRowView;
  private View llTableColumnView;
  private View llTablePositionView;
  private View llTableLineWidthView;
  private View llTableOtherSettingView;
  private View llTableTextValueView;
  private View llTableTextIncrementView;
  private View llTableExcelDataView;
  private View llTableTextFontView;
  private View llTableTextSettingView;
  private View llRectPositionView;
  private View llRectRectView;
  private View llRectRoundRectView;
  private View llRectOvalView;
  private View llRectRoundView;
  private View llRectFillView;
  private View llRectWidthView;
  private View llRectOtherSettingView;
  private View llLogoPositionView;
  private View llLogoAngleView;
  private View llLogoPingPuView;
  private View llLogoOtherSettingView;
  private View llLogoReSelectView;
  private View llLogoColorView;
  private View llImagePositionView;
  private View llImageAngleView;
  private View llImagePingPuView;
  private View llImageOtherSettingView;
  private View llImageReSelectView;
  private View llImageColorView;
  /**
   * Last click-only reference. The constructor binds it last, and unbind() releases it last,
   * keeping the three lists in the same order.
   */
  private View llStickersPositionView;

  /**
   * Convenience entry point for an activity: it binds against the window's whole view tree rather
   * than a specific container.
   */
  public DrawTemplateActivity_ViewBinding(DrawTemplateActivity target) {
    // Lookups through the decor view succeed only if the layout defining these ids is already
    // attached to the window. If it is not, the first required lookup throws IllegalStateException
    // and no binding object is returned.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup and listener registration in one pass, in a fixed order. If any lookup
   * or cast throws, the exception escapes the constructor. Activity fields assigned and listeners
   * attached before the failure stay in place, and there is no binding object on which to call
   * unbind().
   */
  public DrawTemplateActivity_ViewBinding(final DrawTemplateActivity target, View source) {
    // Assigned before any lookup, so each listener's doClick and the later unbind() refer to the
    // same activity. The final parameter is captured directly by the anonymous listeners, so those
    // listeners do not read this field.
    this.target = target;

    // Scratch variable reused by every clickable entry. It holds the raw view between the required
    // lookup, the cast and the listener registration.
    View view;
    // findRequiredViewAsType finds the view by id in source and casts it to the given class. It
    // throws IllegalStateException if the id is absent or the view has another type, and the
    // quoted description ends up in that exception's message. The view-only entries from here
    // through rlBrowserNav get no listener.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.llLabelLayout = Utils.findRequiredViewAsType(source, R.id.llLabelLayout, "field 'llLabelLayout'", LinearLayout.class);
    // Bound as a Spinner so the activity can use Spinner methods on it directly. No selection or
    // click listener is attached to it here.
    target.choiceSpinner = Utils.findRequiredViewAsType(source, R.id.choiceSpinner, "field 'choiceSpinner'", Spinner.class);
    // svViewValue is one of two ScrollView fields. The other, scrollView, is bound later from the
    // id scroll_view, and the two are separate views, not aliases.
    target.svViewValue = Utils.findRequiredViewAsType(source, R.id.svViewValue, "field 'svViewValue'", ScrollView.class);
    target.llTimeValueLayout = Utils.findRequiredViewAsType(source, R.id.llTimeValueLayout, "field 'llTimeValueLayout'", LinearLayout.class);
    target.rlBrowserNav = Utils.findRequiredViewAsType(source, R.id.rlBrowserNav, "field 'rlBrowserNav'", RelativeLayout.class);
    // Clickable entries use a two-step form. findRequiredView fetches the untyped view, and its
    // description names both the field and the handler method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ivActionNext, "field 'ivActionNext' and method 'onViewClicked'");
    // castView checks that the same view is an ImageView before storing it. A wrong type throws
    // here, before any listener is attached to this view.
    target.ivActionNext = Utils.castView(view, R.id.ivActionNext, "field 'ivActionNext'", ImageView.class);
    // Keeps the raw reference so unbind() can clear the listener even after it has nulled
    // target.ivActionNext.
    ivActionNextView = view;
    // DebouncingOnClickListener keeps its enabled flag in a static field shared by all such
    // listeners. After one accepted click, it drops clicks on any of these views until its posted
    // re-enable task runs. For example, tapping ivActionNext and then ivActionBack before that
    // task runs delivers only ivActionNext to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener bound in this constructor calls the same handler with the clicked view,
        // so that argument is the only way the handler can tell which control fired. Clicks on the
        // handful of views below that are checked as ImageView or TextView arrive the same way.
        target.onViewClicked(v);
      }
    });
    // Same pattern as ivActionNext: the view is required, cast to ImageView, stored both on the
    // activity and here, and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivActionBack, "field 'ivActionBack' and method 'onViewClicked'");
    target.ivActionBack = Utils.castView(view, R.id.ivActionBack, "field 'ivActionBack'", ImageView.class);
    ivActionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The element value layouts from here through llStickersValueLayout are bound only as
    // LinearLayout fields for the activity to show or fill. None of them gets a listener here, and
    // a cast failure on any one stops the binding.
    target.llTextValueLayout = Utils.findRequiredViewAsType(source, R.id.llTextValueLayout, "field 'llTextValueLayout'", LinearLayout.class);
    target.llBarCodeValueLayout = Utils.findRequiredViewAsType(source, R.id.llBarCodeValueLayout, "field 'llBarCodeValueLayout'", LinearLayout.class);
    target.llQrCodeValueLayout = Utils.findRequiredViewAsType(source, R.id.llQrCodeValueLayout, "field 'llQrCodeValueLayout'", LinearLayout.class);
    target.llLineValueLayout = Utils.findRequiredViewAsType(source, R.id.llLineValueLayout, "field 'llLineValueLayout'", LinearLayout.class);
    target.llRectValueLayout = Utils.findRequiredViewAsType(source, R.id.llRectValueLayout, "field 'llRectValueLayout'", LinearLayout.class);
    // llLabelInsert is bound without a listener, even though tvInsert later gets one. Only the
    // TextView reacts to clicks through this binding.
    target.llLabelInsert = Utils.findRequiredViewAsType(source, R.id.llLabelInsert, "field 'llLabelInsert'", LinearLayout.class);
    target.llLogoValueLayout = Utils.findRequiredViewAsType(source, R.id.llLogoValueLayout, "field 'llLogoValueLayout'", LinearLayout.class);
    target.llImageValueLayout = Utils.findRequiredViewAsType(source, R.id.llImageValueLayout, "field 'llImageValueLayout'", LinearLayout.class);
    target.llTableValueLayout = Utils.findRequiredViewAsType(source, R.id.llTableValueLayout, "field 'llTableValueLayout'", LinearLayout.class);
    target.llTableTextValueLayout = Utils.findRequiredViewAsType(source, R.id.llTableTextValueLayout, "field 'llTableTextValueLayout'", LinearLayout.class);
    target.llStickersValueLayout = Utils.findRequiredViewAsType(source, R.id.llStickersValueLayout, "field 'llStickersValueLayout'", LinearLayout.class);
    // The field is named stickerView, but the id looked up is stickerSeriesView. A layout that
    // renames either the field or the id breaks this lookup at runtime, not at compile time.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerSeriesView, "field 'stickerView'", StickerView.class);
    // tvFinish and the following TextViews through tvLabelWidth each need both a typed activity
    // field and a click route. That is why they use the findRequiredView plus castView form
    // instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvLabel, tvInsert and tvValue are bound in this order, one after another. They follow the
    // same pattern, and each has its own saved reference for unbind().
    view = Utils.findRequiredView(source, R.id.tvLabel, "field 'tvLabel' and method 'onViewClicked'");
    target.tvLabel = Utils.castView(view, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    tvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInsert, "field 'tvInsert' and method 'onViewClicked'");
    target.tvInsert = Utils.castView(view, R.id.tvInsert, "field 'tvInsert'", TextView.class);
    tvInsertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvValue, "field 'tvValue' and method 'onViewClicked'");
    target.tvValue = Utils.castView(view, R.id.tvValue, "field 'tvValue'", TextView.class);
    tvValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvLabelTitle, tvLabelHeight and tvLabelWidth are clickable TextViews that the activity also
    // reads or updates through their fields.
    view = Utils.findRequiredView(source, R.id.tvLabelTitle, "field 'tvLabelTitle' and method 'onViewClicked'");
    target.tvLabelTitle = Utils.castView(view, R.id.tvLabelTitle, "field 'tvLabelTitle'", TextView.class);
    tvLabelTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelHeight, "field 'tvLabelHeight' and method 'onViewClicked'");
    target.tvLabelHeight = Utils.castView(view, R.id.tvLabelHeight, "field 'tvLabelHeight'", TextView.class);
    tvLabelHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelWidth, "field 'tvLabelWidth' and method 'onViewClicked'");
    target.tvLabelWidth = Utils.castView(view, R.id.tvLabelWidth, "field 'tvLabelWidth'", TextView.class);
    tvLabelWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four tvLabelAngel views are bound as separate fields and listeners, numbered 1 to 4.
    // They all reach the same handler, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tvLabelAngel1, "field 'tvLabelAngel1' and method 'onViewClicked'");
    target.tvLabelAngel1 = Utils.castView(view, R.id.tvLabelAngel1, "field 'tvLabelAngel1'", TextView.class);
    tvLabelAngel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelAngel2, "field 'tvLabelAngel2' and method 'onViewClicked'");
    target.tvLabelAngel2 = Utils.castView(view, R.id.tvLabelAngel2, "field 'tvLabelAngel2'", TextView.class);
    tvLabelAngel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelAngel3, "field 'tvLabelAngel3' and method 'onViewClicked'");
    target.tvLabelAngel3 = Utils.castView(view, R.id.tvLabelAngel3, "field 'tvLabelAngel3'", TextView.class);
    tvLabelAngel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelAngel4, "field 'tvLabelAngel4' and method 'onViewClicked'");
    target.tvLabelAngel4 = Utils.castView(view, R.id.tvLabelAngel4, "field 'tvLabelAngel4'", TextView.class);
    tvLabelAngel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four tvPageIntervalType views follow the same numbered pattern as the angle views. The
    // activity can update each one's text through its own field, while clicks arrive as a View.
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType1, "field 'tvPageIntervalType1' and method 'onViewClicked'");
    target.tvPageIntervalType1 = Utils.castView(view, R.id.tvPageIntervalType1, "field 'tvPageIntervalType1'", TextView.class);
    tvPageIntervalType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType2, "field 'tvPageIntervalType2' and method 'onViewClicked'");
    target.tvPageIntervalType2 = Utils.castView(view, R.id.tvPageIntervalType2, "field 'tvPageIntervalType2'", TextView.class);
    tvPageIntervalType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType3, "field 'tvPageIntervalType3' and method 'onViewClicked'");
    target.tvPageIntervalType3 = Utils.castView(view, R.id.tvPageIntervalType3, "field 'tvPageIntervalType3'", TextView.class);
    tvPageIntervalType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPageIntervalType4, "field 'tvPageIntervalType4' and method 'onViewClicked'");
    target.tvPageIntervalType4 = Utils.castView(view, R.id.tvPageIntervalType4, "field 'tvPageIntervalType4'", TextView.class);
    tvPageIntervalType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivMirrorModel is cast to ImageView, which lets the activity change its image directly
    // through the field.
    view = Utils.findRequiredView(source, R.id.ivMirrorModel, "field 'ivMirrorModel' and method 'onViewClicked'");
    target.ivMirrorModel = Utils.castView(view, R.id.ivMirrorModel, "field 'ivMirrorModel'", ImageView.class);
    ivMirrorModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The clickable row is the LinearLayout llPrintHOffset, while the TextView tvPrintHOffset
    // bound next is only looked up. A tap anywhere on the row reaches onViewClicked with the row,
    // not the TextView, as its argument.
    view = Utils.findRequiredView(source, R.id.llPrintHOffset, "field 'llPrintHOffset' and method 'onViewClicked'");
    target.llPrintHOffset = Utils.castView(view, R.id.llPrintHOffset, "field 'llPrintHOffset'", LinearLayout.class);
    llPrintHOffsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // View-only lookup placed between the two offset rows. It has no saved reference here because
    // it has no listener to detach.
    target.tvPrintHOffset = Utils.findRequiredViewAsType(source, R.id.tvPrintHOffset, "field 'tvPrintHOffset'", TextView.class);
    // llPrintVOffset repeats the horizontal-offset arrangement: a clickable row here, and a
    // non-clickable tvPrintVOffset bound right after it.
    view = Utils.findRequiredView(source, R.id.llPrintVOffset, "field 'llPrintVOffset' and method 'onViewClicked'");
    target.llPrintVOffset = Utils.castView(view, R.id.llPrintVOffset, "field 'llPrintVOffset'", LinearLayout.class);
    llPrintVOffsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrintVOffset = Utils.findRequiredViewAsType(source, R.id.tvPrintVOffset, "field 'tvPrintVOffset'", TextView.class);
    // tvSD and tvLD are view-only TextViews. The adjuster buttons ivSDAdd, ivSDLess, ivLDAdd and
    // ivLDLess are bound separately below as click-only views, with no typed field on the
    // activity.
    target.tvSD = Utils.findRequiredViewAsType(source, R.id.tvSD, "field 'tvSD'", TextView.class);
    target.tvLD = Utils.findRequiredViewAsType(source, R.id.tvLD, "field 'tvLD'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // rlStickerBg must be a StickerContainer, the custom view class imported above. A plain layout
    // under this id would fail the cast with IllegalStateException.
    target.rlStickerBg = Utils.findRequiredViewAsType(source, R.id.rlStickerBg, "field 'rlStickerBg'", StickerContainer.class);
    target.ivStickerBg = Utils.findRequiredViewAsType(source, R.id.ivStickerBg, "field 'ivStickerBg'", ImageView.class);
    // ivActionPrint and ivActionDel are the last clickable views that also get activity fields.
    // Every later clickable entry is click-only.
    view = Utils.findRequiredView(source, R.id.ivActionPrint, "field 'ivActionPrint' and method 'onViewClicked'");
    target.ivActionPrint = Utils.castView(view, R.id.ivActionPrint, "field 'ivActionPrint'", ImageView.class);
    ivActionPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivActionDel, "field 'ivActionDel' and method 'onViewClicked'");
    target.ivActionDel = Utils.castView(view, R.id.ivActionDel, "field 'ivActionDel'", ImageView.class);
    ivActionDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only form: the description omits "field", and no castView follows, so the view can be
    // any View subclass. It is stored only in ivActionUpView for later listener removal.
    view = Utils.findRequiredView(source, R.id.ivActionUp, "method 'onViewClicked'");
    ivActionUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivActionDown pairs with ivActionUp. Both are untyped click-only views routed to the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.ivActionDown, "method 'onViewClicked'");
    ivActionDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvSelectPicBg and tvClearPicBg are click-only even though their names begin with tv. No
    // TextView cast happens, and the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tvSelectPicBg, "method 'onViewClicked'");
    tvSelectPicBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearPicBg, "method 'onViewClicked'");
    tvClearPicBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add and less buttons are bound in the order LD-add, LD-less, SD-add, SD-less. unbind()
    // releases them in the same order.
    view = Utils.findRequiredView(source, R.id.ivLDAdd, "method 'onViewClicked'");
    ivLDAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLDLess, "method 'onViewClicked'");
    ivLDLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSDAdd, "method 'onViewClicked'");
    ivSDAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSDLess, "method 'onViewClicked'");
    ivSDLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivNavPrev and ivNavNext are click-only. Their container rlBrowserNav is the view-only
    // RelativeLayout bound near the top.
    view = Utils.findRequiredView(source, R.id.ivNavPrev, "method 'onViewClicked'");
    ivNavPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNavNext, "method 'onViewClicked'");
    ivNavNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The label actions from llLabelCreate through llLabelPrint are seven click-only rows: create,
    // open, save, save-as, copy, lock and print. They are registered in that order.
    view = Utils.findRequiredView(source, R.id.llLabelCreate, "method 'onViewClicked'");
    llLabelCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLabelOpen, "method 'onViewClicked'");
    llLabelOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLabelSave, "method 'onViewClicked'");
    llLabelSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLabelSaveAs, "method 'onViewClicked'");
    llLabelSaveAsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLabelCopy, "method 'onViewClicked'");
    llLabelCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLabelLock, "method 'onViewClicked'");
    llLabelLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llLabelPrint is a separate view and id from ivActionPrint, so the handler receives a
    // different View for each, even if it treats them alike.
    view = Utils.findRequiredView(source, R.id.llLabelPrint, "method 'onViewClicked'");
    llLabelPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The element-type buttons from typeText through typeScan are ten click-only views, each
    // routed to onViewClicked. None is stored on the activity.
    view = Utils.findRequiredView(source, R.id.typeText, "method 'onViewClicked'");
    typeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeBarCode, "method 'onViewClicked'");
    typeBarCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeQRCode, "method 'onViewClicked'");
    typeQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeImage, "method 'onViewClicked'");
    typeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeLogo, "method 'onViewClicked'");
    typeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeLine, "method 'onViewClicked'");
    typeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeRect, "method 'onViewClicked'");
    typeRectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeTable, "method 'onViewClicked'");
    typeTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeTime, "method 'onViewClicked'");
    typeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeScan, "method 'onViewClicked'");
    typeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text-element property rows from llTextValue through llTextOtherSetting. The spreadsheet-data
    // row here uses the id llExcelData with no Text prefix, unlike the BarCode, QrCode and Table
    // variants bound later.
    view = Utils.findRequiredView(source, R.id.llTextValue, "method 'onViewClicked'");
    llTextValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTextIncrement, "method 'onViewClicked'");
    llTextIncrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExcelData, "method 'onViewClicked'");
    llExcelDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTextAngle, "method 'onViewClicked'");
    llTextAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTextPosition, "method 'onViewClicked'");
    llTextPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTextFont, "method 'onViewClicked'");
    llTextFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTextSetting, "method 'onViewClicked'");
    llTextSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTextOtherSetting, "method 'onViewClicked'");
    llTextOtherSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bar-code property rows mirror the text rows and add llBarCodeStyle. Each is a click-only
    // view sent to the shared handler.
    view = Utils.findRequiredView(source, R.id.llBarCodeValue, "method 'onViewClicked'");
    llBarCodeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBarCodeIncrement, "method 'onViewClicked'");
    llBarCodeIncrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBarCodeExcelData, "method 'onViewClicked'");
    llBarCodeExcelDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBarCodeAngle, "method 'onViewClicked'");
    llBarCodeAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBarCodePosition, "method 'onViewClicked'");
    llBarCodePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBarCodeStyle, "method 'onViewClicked'");
    llBarCodeStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBarCodeFont, "method 'onViewClicked'");
    llBarCodeFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBarCodeOtherSetting, "method 'onViewClicked'");
    llBarCodeOtherSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // QR-code property rows match the bar-code set except that no font row is bound for QR codes.
    view = Utils.findRequiredView(source, R.id.llQrCodeValue, "method 'onViewClicked'");
    llQrCodeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQrCodeIncrement, "method 'onViewClicked'");
    llQrCodeIncrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQrCodeExcelData, "method 'onViewClicked'");
    llQrCodeExcelDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQrCodeAngle, "method 'onViewClicked'");
    llQrCodeAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQrCodePosition, "method 'onViewClicked'");
    llQrCodePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQrCodeStyle, "method 'onViewClicked'");
    llQrCodeStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQrCodeOtherSetting, "method 'onViewClicked'");
    llQrCodeOtherSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Time-element rows are angle, format, font, position and other-setting, with no value,
    // increment or spreadsheet row. The time value area itself is the view-only llTimeValueLayout
    // bound near the top.
    view = Utils.findRequiredView(source, R.id.llTimeAngle, "method 'onViewClicked'");
    llTimeAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTimeFormat, "method 'onViewClicked'");
    llTimeFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTimeFont, "method 'onViewClicked'");
    llTimeFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTimePosition, "method 'onViewClicked'");
    llTimePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTimeOtherSetting, "method 'onViewClicked'");
    llTimeOtherSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Line-element rows include llSolidLine and llDottedLine as two separate click targets rather
    // than one toggle. The handler receives whichever was tapped.
    view = Utils.findRequiredView(source, R.id.llLineAngle, "method 'onViewClicked'");
    llLineAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSolidLine, "method 'onViewClicked'");
    llSolidLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDottedLine, "method 'onViewClicked'");
    llDottedLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLinePosition, "method 'onViewClicked'");
    llLinePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLineWidth, "method 'onViewClicked'");
    llLineWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLineOtherSetting, "method 'onViewClicked'");
    llLineOtherSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Table rows cover the table's own geometry: angle, row, column, position, line width and
    // other settings.
    view = Utils.findRequiredView(source, R.id.llTableAngle, "method 'onViewClicked'");
    llTableAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTableRow, "method 'onViewClicked'");
    llTableRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTableColumn, "method 'onViewClicked'");
    llTableColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTablePosition, "method 'onViewClicked'");
    llTablePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTableLineWidth, "method 'onViewClicked'");
    llTableLineWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTableOtherSetting, "method 'onViewClicked'");
    llTableOtherSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Table-text rows follow, with value, increment, spreadsheet data, font and setting. They
    // correspond to the view-only llTableTextValueLayout bound earlier.
    view = Utils.findRequiredView(source, R.id.llTableTextValue, "method 'onViewClicked'");
    llTableTextValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTableTextIncrement, "method 'onViewClicked'");
    llTableTextIncrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTableExcelData, "method 'onViewClicked'");
    llTableExcelDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTableTextFont, "method 'onViewClicked'");
    llTableTextFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTableTextSetting, "method 'onViewClicked'");
    llTableTextSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rectangle rows: position, then four shape choices (llRectRect, llRectRoundRect, llRectOval,
    // llRectRound), then fill, width and other settings. Each shape choice is its own click
    // target.
    view = Utils.findRequiredView(source, R.id.llRectPosition, "method 'onViewClicked'");
    llRectPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRectRect, "method 'onViewClicked'");
    llRectRectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRectRoundRect, "method 'onViewClicked'");
    llRectRoundRectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRectOval, "method 'onViewClicked'");
    llRectOvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRectRound, "method 'onViewClicked'");
    llRectRoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRectFill, "method 'onViewClicked'");
    llRectFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRectWidth, "method 'onViewClicked'");
    llRectWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRectOtherSetting, "method 'onViewClicked'");
    llRectOtherSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Logo rows are position, angle, llLogoPingPu, other setting, reselect and color, all
    // click-only.
    view = Utils.findRequiredView(source, R.id.llLogoPosition, "method 'onViewClicked'");
    llLogoPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogoAngle, "method 'onViewClicked'");
    llLogoAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogoPingPu, "method 'onViewClicked'");
    llLogoPingPuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogoOtherSetting, "method 'onViewClicked'");
    llLogoOtherSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogoReSelect, "method 'onViewClicked'");
    llLogoReSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogoColor, "method 'onViewClicked'");
    llLogoColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Image rows repeat the logo set one for one, from position through color. The two groups have
    // distinct ids, so the handler gets a different view for each group's row.
    view = Utils.findRequiredView(source, R.id.llImagePosition, "method 'onViewClicked'");
    llImagePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llImageAngle, "method 'onViewClicked'");
    llImageAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llImagePingPu, "method 'onViewClicked'");
    llImagePingPuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llImageOtherSetting, "method 'onViewClicked'");
    llImageOtherSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llImageReSelect, "method 'onViewClicked'");
    llImageReSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llImageColor, "method 'onViewClicked'");
    llImageColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Final registration. Only one sticker row, llStickersPosition, is bound, while
    // llStickersValueLayout above is view-only. Once this line returns without an exception, all
    // lookups in the constructor have succeeded.
    view = Utils.findRequiredView(source, R.id.llStickersPosition, "method 'onViewClicked'");
    llStickersPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When this listener is attached, every listener-holding field in this class is non-null,
        // which unbind() relies on because it calls setOnClickListener on each without checking.
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding in a fixed order: it marks the binding as cleared, nulls the activity's
   * typed view fields, then detaches and forgets every click listener attached by the constructor.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity's fields after this.target is set to null.
    DrawTemplateActivity target = this.target;
    // A second unbind() finds null and throws IllegalStateException instead of silently running
    // twice. Callers must call it at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated call is still
    // rejected by the check above.
    this.target = null;

    // Nulls each activity field assigned in the constructor, in the same order as binding. After
    // this, activity code that reads any of these fields gets null.
    target.frameLayout = null;
    target.llLabelLayout = null;
    target.choiceSpinner = null;
    target.svViewValue = null;
    target.llTimeValueLayout = null;
    target.rlBrowserNav = null;
    target.ivActionNext = null;
    target.ivActionBack = null;
    target.llTextValueLayout = null;
    target.llBarCodeValueLayout = null;
    target.llQrCodeValueLayout = null;
    target.llLineValueLayout = null;
    target.llRectValueLayout = null;
    target.llLabelInsert = null;
    target.llLogoValueLayout = null;
    target.llImageValueLayout = null;
    target.llTableValueLayout = null;
    target.llTableTextValueLayout = null;
    target.llStickersValueLayout = null;
    // The activity's stickerView field is cleared here along with the other typed fields, even
    // though its id is stickerSeriesView.
    target.stickerView = null;
    target.tvFinish = null;
    target.tvLabel = null;
    target.tvInsert = null;
    target.tvValue = null;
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
    target.ivMirrorModel = null;
    target.llPrintHOffset = null;
    target.tvPrintHOffset = null;
    target.llPrintVOffset = null;
    target.tvPrintVOffset = null;
    target.tvSD = null;
    target.tvLD = null;
    target.scrollView = null;
    target.rlStickerBg = null;
    target.ivStickerBg = null;
    target.ivActionPrint = null;
    // Last typed activity field. Click-only views such as ivActionUp have no activity field, so
    // only the listener section below touches them.
    target.ivActionDel = null;

    // Each saved view has its listener replaced with null, so the view no longer holds the
    // anonymous listener that references the activity. The saved field is then nulled.
    ivActionNextView.setOnClickListener(null);
    ivActionNextView = null;
    ivActionBackView.setOnClickListener(null);
    ivActionBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    tvInsertView.setOnClickListener(null);
    tvInsertView = null;
    tvValueView.setOnClickListener(null);
    tvValueView = null;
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
    ivMirrorModelView.setOnClickListener(null);
    ivMirrorModelView = null;
    // For the offset rows, only the clickable LinearLayouts need their listener cleared.
    // tvPrintHOffset and tvPrintVOffset never had listeners, and their activity fields were
    // already nulled above.
    llPrintHOffsetView.setOnClickListener(null);
    llPrintHOffsetView = null;
    llPrintVOffsetView.setOnClickListener(null);
    llPrintVOffsetView = null;
    ivActionPrintView.setOnClickListener(null);
    ivActionPrintView = null;
    ivActionDelView.setOnClickListener(null);
    ivActionDelView = null;
    // From here on, these views exist only in this object's fields. Without these calls, their
    // listeners would still call onViewClicked on the activity after unbind().
    ivActionUpView.setOnClickListener(null);
    ivActionUpView = null;
    ivActionDownView.setOnClickListener(null);
    ivActionDownView = null;
    tvSelectPicBgView.setOnClickListener(null);
    tvSelectPicBgView = null;
    tvClearPicBgView.setOnClickListener(null);
    tvClearPicBgView = null;
    ivLDAddView.setOnClickListener(null);
    ivLDAddView = null;
    ivLDLessView.setOnClickListener(null);
    ivLDLessView = null;
    ivSDAddView.setOnClickListener(null);
    ivSDAddView = null;
    ivSDLessView.setOnClickListener(null);
    ivSDLessView = null;
    ivNavPrevView.setOnClickListener(null);
    ivNavPrevView = null;
    ivNavNextView.setOnClickListener(null);
    ivNavNextView = null;
    llLabelCreateView.setOnClickListener(null);
    llLabelCreateView = null;
    llLabelOpenView.setOnClickListener(null);
    llLabelOpenView = null;
    llLabelSaveView.setOnClickListener(null);
    llLabelSaveView = null;
    llLabelSaveAsView.setOnClickListener(null);
    llLabelSaveAsView = null;
    llLabelCopyView.setOnClickListener(null);
    llLabelCopyView = null;
    llLabelLockView.setOnClickListener(null);
    llLabelLockView = null;
    llLabelPrintView.setOnClickListener(null);
    llLabelPrintView = null;
    // The type buttons are detached in the order they were registered, typeText first and typeScan
    // last.
    typeTextView.setOnClickListener(null);
    typeTextView = null;
    typeBarCodeView.setOnClickListener(null);
    typeBarCodeView = null;
    typeQRCodeView.setOnClickListener(null);
    typeQRCodeView = null;
    typeImageView.setOnClickListener(null);
    typeImageView = null;
    typeLogoView.setOnClickListener(null);
    typeLogoView = null;
    typeLineView.setOnClickListener(null);
    typeLineView = null;
    typeRectView.setOnClickListener(null);
    typeRectView = null;
    typeTableView.setOnClickListener(null);
    typeTableView = null;
    typeTimeView.setOnClickListener(null);
    typeTimeView = null;
    typeScanView.setOnClickListener(null);
    typeScanView = null;
    // Element property rows are released group by group in the same order they were bound: text,
    // bar code, QR code, time, line, table, table text, rectangle, logo, image, then stickers.
    llTextValueView.setOnClickListener(null);
    llTextValueView = null;
    llTextIncrementView.setOnClickListener(null);
    llTextIncrementView = null;
    llExcelDataView.setOnClickListener(null);
    llExcelDataView = null;
    llTextAngleView.setOnClickListener(null);
    llTextAngleView = null;
    llTextPositionView.setOnClickListener(null);
    llTextPositionView = null;
    llTextFontView.setOnClickListener(null);
    llTextFontView = null;
    llTextSettingView.setOnClickListener(null);
    llTextSettingView = null;
    llTextOtherSettingView.setOnClickListener(null);
    llTextOtherSettingView = null;
    llBarCodeValueView.setOnClickListener(null);
    llBarCodeValueView = null;
    llBarCodeIncrementView.setOnClickListener(null);
    llBarCodeIncrementView = null;
    llBarCodeExcelDataView.setOnClickListener(null);
    llBarCodeExcelDataView = null;
    llBarCodeAngleView.setOnClickListener(null);
    llBarCodeAngleView = null;
    llBarCodePositionView.setOnClickListener(null);
    llBarCodePositionView = null;
    llBarCodeStyleView.setOnClickListener(null);
    llBarCodeStyleView = null;
    llBarCodeFontView.setOnClickListener(null);
    llBarCodeFontView = null;
    llBarCodeOtherSettingView.setOnClickListener(null);
    llBarCodeOtherSettingView = null;
    llQrCodeValueView.setOnClickListener(null);
    llQrCodeValueView = null;
    llQrCodeIncrementView.setOnClickListener(null);
    llQrCodeIncrementView = null;
    llQrCodeExcelDataView.setOnClickListener(null);
    llQrCodeExcelDataView = null;
    llQrCodeAngleView.setOnClickListener(null);
    llQrCodeAngleView = null;
    llQrCodePositionView.setOnClickListener(null);
    llQrCodePositionView = null;
    llQrCodeStyleView.setOnClickListener(null);
    llQrCodeStyleView = null;
    llQrCodeOtherSettingView.setOnClickListener(null);
    llQrCodeOtherSettingView = null;
    llTimeAngleView.setOnClickListener(null);
    llTimeAngleView = null;
    llTimeFormatView.setOnClickListener(null);
    llTimeFormatView = null;
    llTimeFontView.setOnClickListener(null);
    llTimeFontView = null;
    llTimePositionView.setOnClickListener(null);
    llTimePositionView = null;
    llTimeOtherSettingView.setOnClickListener(null);
    llTimeOtherSettingView = null;
    llLineAngleView.setOnClickListener(null);
    llLineAngleView = null;
    llSolidLineView.setOnClickListener(null);
    llSolidLineView = null;
    llDottedLineView.setOnClickListener(null);
    llDottedLineView = null;
    llLinePositionView.setOnClickListener(null);
    llLinePositionView = null;
    llLineWidthView.setOnClickListener(null);
    llLineWidthView = null;
    llLineOtherSettingView.setOnClickListener(null);
    llLineOtherSettingView = null;
    llTableAngleView.setOnClickListener(null);
    llTableAngleView = null;
    llTableRowView.setOnClickListener(null);
    llTableRowView = null;
    llTableColumnView.setOnClickListener(null);
    llTableColumnView = null;
    llTablePositionView.setOnClickListener(null);
    llTablePositionView = null;
    llTableLineWidthView.setOnClickListener(null);
    llTableLineWidthView = null;
    llTableOtherSettingView.setOnClickListener(null);
    llTableOtherSettingView = null;
    llTableTextValueView.setOnClickListener(null);
    llTableTextValueView = null;
    llTableTextIncrementView.setOnClickListener(null);
    llTableTextIncrementView = null;
    // llTableExcelDataView is separate from llExcelDataView and llBarCodeExcelDataView. Each one's
    // listener is cleared on its own line.
    llTableExcelDataView.setOnClickListener(null);
    llTableExcelDataView = null;
    llTableTextFontView.setOnClickListener(null);
    llTableTextFontView = null;
    llTableTextSettingView.setOnClickListener(null);
    llTableTextSettingView = null;
    llRectPositionView.setOnClickListener(null);
    llRectPositionView = null;
    llRectRectView.setOnClickListener(null);
    llRectRectView = null;
    llRectRoundRectView.setOnClickListener(null);
    llRectRoundRectView = null;
    llRectOvalView.setOnClickListener(null);
    llRectOvalView = null;
    llRectRoundView.setOnClickListener(null);
    llRectRoundView = null;
    llRectFillView.setOnClickListener(null);
    llRectFillView = null;
    llRectWidthView.setOnClickListener(null);
    llRectWidthView = null;
    llRectOtherSettingView.setOnClickListener(null);
    llRectOtherSettingView = null;
    llLogoPositionView.setOnClickListener(null);
    llLogoPositionView = null;
    llLogoAngleView.setOnClickListener(null);
    llLogoAngleView = null;
    llLogoPingPuView.setOnClickListener(null);
    llLogoPingPuView = null;
    llLogoOtherSettingView.setOnClickListener(null);
    llLogoOtherSettingView = null;
    llLogoReSelectView.setOnClickListener(null);
    llLogoReSelectView = null;
    llLogoColorView.setOnClickListener(null);
    llLogoColorView = null;
    llImagePositionView.setOnClickListener(null);
    llImagePositionView = null;
    llImageAngleView.setOnClickListener(null);
    llImageAngleView = null;
    llImagePingPuView.setOnClickListener(null);
    llImagePingPuView = null;
    llImageOtherSettingView.setOnClickListener(null);
    llImageOtherSettingView = null;
    llImageReSelectView.setOnClickListener(null);
    llImageReSelectView = null;
    llImageColorView.setOnClickListener(null);
    llImageColorView = null;
    // Last listener detached. After this, no view bound by the constructor keeps a listener set
    // here, and neither the binding nor the listeners it attached refer to the activity.
    llStickersPositionView.setOnClickListener(null);
    llStickersPositionView = null;
  }
}
