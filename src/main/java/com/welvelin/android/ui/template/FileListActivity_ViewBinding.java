/*
 * Connects FileListActivity to its layout through ButterKnife. The constructor looks up the title
 * text view and the recycler view by id and stores them in the activity's fields. It also routes
 * clicks on the left toolbar item to onViewClicked, and unbind undoes both.
 */
package com.welvelin.android.ui.template;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelin.android.R;

public class FileListActivity_ViewBinding implements Unbinder {
  private FileListActivity target;

  private View toolbarLeftView;

  /**
   * Binds against the window's decor view, so the activity's content must be set before this runs
   * or the required lookups throw.
   */
  public FileListActivity_ViewBinding(FileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileListActivity_ViewBinding(final FileListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    FileListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerView = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
