/*
 * Connects SettingActivity to its layout. The constructor looks up each required view under a root
 * view and stores the toolbar title view into the activity's field. It also gives each clickable
 * row a debouncing listener that forwards the click to onViewClicked. Each row view is kept in its
 * own field so unbind can detach those listeners and drop the references, after which the binding
 * cannot be used again.
 */
package com.welvelin.android.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null once unbind has run, which is how a second unbind is detected.
   */
  private SettingActivity target;

  private View viewPrivacy;

  private View viewToolbarLeft;

  private View viewClearCache;

  private View viewMachineManager;

  private View viewLanguage;

  private View viewFeedback;

  private View viewFontManager;

  private View viewAboutUs;

  private View viewDefaultValueSetting;

  private View viewLogout;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this is called.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view is not a TextView; the quoted text
    // names the target in the exception message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbarLeft, "method 'onViewClicked'");
    viewToolbarLeft = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not start the same screen or the logout request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every row passes the clicked view itself, so onViewClicked must tell rows apart by id
        // rather than by listener.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClearCache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboutUs, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLanguage, "method 'onViewClicked'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFontManager, "method 'onViewClicked'");
    viewFontManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMachineManager, "method 'onViewClicked'");
    viewMachineManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDefaultValueSetting, "method 'onViewClicked'");
    viewDefaultValueSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's field so it no longer reaches a view from the old layout.
    target.toolbarTitle = null;

    // Detaching the listeners releases the anonymous listeners, each of which holds the activity,
    // from views that may outlive it.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewFontManager.setOnClickListener(null);
    viewFontManager = null;
    viewMachineManager.setOnClickListener(null);
    viewMachineManager = null;
    viewDefaultValueSetting.setOnClickListener(null);
    viewDefaultValueSetting = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
