/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it when a field is bound, and attaches a
 * debouncing listener that forwards to onViewClicked for all four clickable ids. The view
 * references are kept so unbind can detach those listeners, and unbind clears the activity's
 * fields and can only succeed once.
 */
package com.welvelin.android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listeners; the QQ and WeChat rows have no field in the
   * activity.
   */
  private View tvSendPhoneCodeView;
  private View tvLoginBySMSView;
  private View llLoginByQQView;
  private View llLoginByWXView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the view is absent or not an EditText.
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edtPhoneNum, "field 'edtPhoneNum'", EditText.class);
    target.edtPhoneCode = Utils.findRequiredViewAsType(source, R.id.edtPhoneCode, "field 'edtPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendPhoneCode, "field 'tvSendPhoneCode' and method 'onViewClicked'");
    target.tvSendPhoneCode = Utils.castView(view, R.id.tvSendPhoneCode, "field 'tvSendPhoneCode'", TextView.class);
    tvSendPhoneCodeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginBySMS, "field 'tvLoginBySMS' and method 'onViewClicked'");
    target.tvLoginBySMS = Utils.castView(view, R.id.tvLoginBySMS, "field 'tvLoginBySMS'", TextView.class);
    tvLoginBySMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This row is bound only for its click handler, with no activity field.
    view = Utils.findRequiredView(source, R.id.llLoginByQQ, "method 'onViewClicked'");
    llLoginByQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoginByWX, "method 'onViewClicked'");
    llLoginByWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNum = null;
    target.edtPhoneCode = null;
    target.tvSendPhoneCode = null;
    target.tvLoginBySMS = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // forwarding callbacks.
    tvSendPhoneCodeView.setOnClickListener(null);
    tvSendPhoneCodeView = null;
    tvLoginBySMSView.setOnClickListener(null);
    tvLoginBySMSView = null;
    llLoginByQQView.setOnClickListener(null);
    llLoginByQQView = null;
    llLoginByWXView.setOnClickListener(null);
    llLoginByWXView = null;
  }
}
