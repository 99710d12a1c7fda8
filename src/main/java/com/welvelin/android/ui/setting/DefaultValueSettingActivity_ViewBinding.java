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
  private static final int[] CLICK_IDS = {
      R.id.tvLabelHeight, R.id.tvLabelWidth, R.id.toolbarLeft, R.id.tvLabelAngel1,
      R.id.tvLabelAngel2, R.id.tvLabelAngel3, R.id.tvLabelAngel4, R.id.tvPageIntervalType1,
      R.id.tvPageIntervalType2, R.id.tvPageIntervalType3, R.id.tvPageIntervalType4, R.id.ivLDAdd,
      R.id.ivLDLess, R.id.ivSDAdd, R.id.ivSDLess, R.id.tvWordSapceAdd, R.id.tvWordSapceSub,
      R.id.tvLineSapceAdd, R.id.tvLineSapceSub, R.id.tvGravityLeft, R.id.tvGravityCenter,
      R.id.tvGravityRight, R.id.llFont, R.id.llFontSize, R.id.tvCodeStyle, R.id.tvCodeStyle1,
      R.id.tvCodeStyle2, R.id.tvCodeStyle3, R.id.tvSpace0, R.id.tvSpace2, R.id.tvSpace4,
      R.id.tvLevelL, R.id.tvLevelM, R.id.tvLevelQ, R.id.tvLevelH
  };
  private DefaultValueSettingActivity target;

  private View[] clickViews = new View[CLICK_IDS.length];

  public DefaultValueSettingActivity_ViewBinding(DefaultValueSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefaultValueSettingActivity_ViewBinding(final DefaultValueSettingActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvLabelWidth = Utils.findRequiredViewAsType(source, R.id.tvLabelWidth, "field 'tvLabelWidth'", TextView.class);
    target.tvLabelHeight = Utils.findRequiredViewAsType(source, R.id.tvLabelHeight, "field 'tvLabelHeight'", TextView.class);
    target.tvLabelAngel1 = Utils.findRequiredViewAsType(source, R.id.tvLabelAngel1, "field 'tvLabelAngel1'", TextView.class);
    target.tvLabelAngel2 = Utils.findRequiredViewAsType(source, R.id.tvLabelAngel2, "field 'tvLabelAngel2'", TextView.class);
    target.tvLabelAngel3 = Utils.findRequiredViewAsType(source, R.id.tvLabelAngel3, "field 'tvLabelAngel3'", TextView.class);
    target.tvLabelAngel4 = Utils.findRequiredViewAsType(source, R.id.tvLabelAngel4, "field 'tvLabelAngel4'", TextView.class);
    target.tvSD = Utils.findRequiredViewAsType(source, R.id.tvSD, "field 'tvSD'", TextView.class);
    target.tvLD = Utils.findRequiredViewAsType(source, R.id.tvLD, "field 'tvLD'", TextView.class);
    target.svLabelDefault = Utils.findRequiredViewAsType(source, R.id.svLabelDefault, "field 'svLabelDefault'", ScrollView.class);
    target.tvTextFontName = Utils.findRequiredViewAsType(source, R.id.tvTextFontName, "field 'tvTextFontName'", TextView.class);
    target.tvTextFontSize = Utils.findRequiredViewAsType(source, R.id.tvTextFontSize, "field 'tvTextFontSize'", TextView.class);
    target.tvGravityLeft = Utils.findRequiredViewAsType(source, R.id.tvGravityLeft, "field 'tvGravityLeft'", TextView.class);
    target.tvGravityCenter = Utils.findRequiredViewAsType(source, R.id.tvGravityCenter, "field 'tvGravityCenter'", TextView.class);
    target.tvGravityRight = Utils.findRequiredViewAsType(source, R.id.tvGravityRight, "field 'tvGravityRight'", TextView.class);
    target.tvWordSapce = Utils.findRequiredViewAsType(source, R.id.tvWordSapce, "field 'tvWordSapce'", TextView.class);
    target.tvLineSapce = Utils.findRequiredViewAsType(source, R.id.tvLineSapce, "field 'tvLineSapce'", TextView.class);
    target.llTextBaseDefault = Utils.findRequiredViewAsType(source, R.id.llTextBaseDefault, "field 'llTextBaseDefault'", LinearLayout.class);
    target.llTextDefault = Utils.findRequiredViewAsType(source, R.id.llTextDefault, "field 'llTextDefault'", LinearLayout.class);
    target.tvCodeStyle = Utils.findRequiredViewAsType(source, R.id.tvCodeStyle, "field 'tvCodeStyle'", TextView.class);
    target.tvCodeStyle1 = Utils.findRequiredViewAsType(source, R.id.tvCodeStyle1, "field 'tvCodeStyle1'", TextView.class);
    target.tvCodeStyle2 = Utils.findRequiredViewAsType(source, R.id.tvCodeStyle2, "field 'tvCodeStyle2'", TextView.class);
    target.tvCodeStyle3 = Utils.findRequiredViewAsType(source, R.id.tvCodeStyle3, "field 'tvCodeStyle3'", TextView.class);
    target.llBarcodeDefault = Utils.findRequiredViewAsType(source, R.id.llBarcodeDefault, "field 'llBarcodeDefault'", LinearLayout.class);
    target.tvSpace0 = Utils.findRequiredViewAsType(source, R.id.tvSpace0, "field 'tvSpace0'", TextView.class);
    target.tvSpace2 = Utils.findRequiredViewAsType(source, R.id.tvSpace2, "field 'tvSpace2'", TextView.class);
    target.tvSpace4 = Utils.findRequiredViewAsType(source, R.id.tvSpace4, "field 'tvSpace4'", TextView.class);
    target.tvLevelL = Utils.findRequiredViewAsType(source, R.id.tvLevelL, "field 'tvLevelL'", TextView.class);
    target.tvLevelM = Utils.findRequiredViewAsType(source, R.id.tvLevelM, "field 'tvLevelM'", TextView.class);
    target.tvLevelQ = Utils.findRequiredViewAsType(source, R.id.tvLevelQ, "field 'tvLevelQ'", TextView.class);
    target.tvLevelH = Utils.findRequiredViewAsType(source, R.id.tvLevelH, "field 'tvLevelH'", TextView.class);
    target.svQrcodeDefault = Utils.findRequiredViewAsType(source, R.id.svQrcodeDefault, "field 'svQrcodeDefault'", ScrollView.class);
    target.tvPageIntervalType1 = Utils.findRequiredViewAsType(source, R.id.tvPageIntervalType1, "field 'tvPageIntervalType1'", TextView.class);
    target.tvPageIntervalType2 = Utils.findRequiredViewAsType(source, R.id.tvPageIntervalType2, "field 'tvPageIntervalType2'", TextView.class);
    target.tvPageIntervalType3 = Utils.findRequiredViewAsType(source, R.id.tvPageIntervalType3, "field 'tvPageIntervalType3'", TextView.class);
    target.tvPageIntervalType4 = Utils.findRequiredViewAsType(source, R.id.tvPageIntervalType4, "field 'tvPageIntervalType4'", TextView.class);
    // One debouncing listener serves every click target; all of them call onViewClicked.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    DefaultValueSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvPageIntervalType1 = null;
    target.tvPageIntervalType2 = null;
    target.tvPageIntervalType3 = null;
    target.tvPageIntervalType4 = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
