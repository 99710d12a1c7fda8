/*
 * Shows a vertical card list of templates for the category passed in the fragment arguments, where
 * the id "-1" switches to the user's own templates and to the second action row on each card. init
 * binds the list and adapter, wires every card button through one child-click listener and runs
 * the first load. Delete, fork and detail requests update the adapter's data or navigate in their
 * success callbacks. A persisted "HAVE_FORKED" flag is cleared in init and set after a successful
 * fork, and makes onResume reload the list. Detail responses are handed to the next screen through
 * Remember under "json" rather than through the intent.
 */
package com.welvelin.android.ui.template;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welvelin.android.App;
import com.welvelin.android.R;
import com.welvelin.android.base.BaseFragment;
import com.welvelin.android.bean.BadModel;
import com.welvelin.android.bean.TemplateDetails;
import com.welvelin.android.bean.TemplateInfo;
import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.ui.drawing.DrawTemplateActivity;
import com.welvelin.android.ui.drawing.TemplateDetailActivity;
import com.welvelin.android.utils.CommonUtils;
import com.welvelin.android.utils.ImageLoadUtils;
import com.welvelin.android.utils.RESTFulCallback;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.List;

/**
 * 该页面的主要功能是 我的模板 模板列表 父类是 {@link com.welvelin.android.base.BaseFragment}
 */
public class TemplateListFragment extends BaseFragment {
  /**
   * Populated by ButterKnife from the fragment layout, so it is null until the views are bound.
   */
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Created in init; setData and every request callback use it, so calling setData before init
   * would hit a null adapter.
   */
  TemplateListAdapter mAdapter;
  /**
   * Set to 1 by each category fetch and compared with the server's total page count to decide
   * whether load-more ends.
   */
  int page;
  /**
   * Category id read from the "extra_key" argument; null or empty means init starts no load, and
   * "-1" selects the user's own list.
   */
  String cateId;
  /**
   * Becomes true once the own-template list is requested and is not reset here; the adapter reads
   * it to pick which action row each card shows.
   */
  boolean isMyself = false;

  /**
   * The bundle should carry the category id under "extra_key", which init reads.
   */
  public static TemplateListFragment getInstance(Bundle bundle) {
    TemplateListFragment fragment = new TemplateListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int initLayoutId() {
    return R.layout.fragment_template_list;
  }

  @Override
  protected void initPresenter() {
  }

  /**
   * Replaces the whole adapter content, so it only works after init has created mAdapter.
   */
  public void setData(List<TemplateInfo> list) {
    mAdapter.setNewData(list);
  }

  /**
   * 方法的主要功能是内部控件等初始化和点击事件等处理
   */
  @Override
  protected void init() {
    // Arguments are optional; without them cateId stays null and the initial load is skipped.
    if (getArguments() != null) {
      cateId = getArguments().getString("extra_key");
    }
    // Reset here so that only a fork made after this point triggers the reload in onResume.
    Remember.putBoolean("HAVE_FORKED", false);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    // Starts with no rows; the load callbacks fill it with setNewData.
    mAdapter = new TemplateListAdapter(R.layout.item_template_card, null);
    recyclerView.setAdapter(mAdapter);
    // Only the child ids registered with addOnClickListener in convert reach this listener, and
    // the clicked view's id picks the action.
    recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Held final so the dialog callback below still uses the row item that was current at
        // click time.
        final TemplateInfo info = mAdapter.getItem(position);
        switch (view.getId()) {
          case R.id.ivDel: {
            // Deletion needs confirmation; only the positive button calls delTemplate, with the
            // position captured at click time.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.delete_confirm));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                delTemplate(position, info.template_id);
              }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
            builder.create().show();
            break;
          }
          case R.id.ivFork: {
            forkTemplate(position, info.template_id);
            break;
          }
          case R.id.ivMore: {
            // Locked templates cannot open the detail screen, while the edit button further down
            // has no such check.
            if (info.locked == 1) {
              showMessage(getResources().getString(R.string.can_not_edit));
              return;
            }
            // false opens TemplateDetailActivity after the fetch, true (the edit case) opens
            // DrawTemplateActivity.
            getDetail(info, false);
            break;
          }
          case R.id.ivEdit: {
            getDetail(info, true);
            break;
          }
          default:
            break;
        }
      }
    });

    // Ends load-more before any data arrives so the adapter shows no load-more footer for the
    // empty list.
    mAdapter.loadMoreEnd();
    if (!TextUtils.isEmpty(cateId)) {
      loadMore();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag stays true after a fork until init clears it, so while it is set every resume
    // reloads the list.
    if (Remember.getBoolean("HAVE_FORKED", false)) {
      loadMore();
    }
  }

  private void delTemplate(int position, String template_id) {
    KLog.d(template_id);
    // The id is sent both in the query string and as a request parameter.
    OkGo.<TemplateInfo>delete("https://api.app.example/api/template/delete?template_id=" + template_id)
        .headers("Accept-Language", CommonUtils.getAppLanguageName()).tag("API_TEMPLATE_DELETE").params("template_id", template_id).execute(new RESTFulCallback<TemplateInfo>() {
      @Override
      public void onFail(BadModel badModel) {
        showMessage(badModel.message);
      }

      @Override
      public void onSuccess(TemplateInfo bean) {
        // On success the row is dropped locally at the captured position instead of refetching the
        // list.
        mAdapter.getData().remove(position);
        mAdapter.notifyDataSetChanged();
      }
    });
  }

  private void forkTemplate(final int position, String template_id) {
    // Fork failures are ignored with no message shown.
    OkGo.<TemplateInfo>get("https://api.app.example/api/template/fork")
        .headers("Accept-Language", CommonUtils.getAppLanguageName()).tag("API_TEMPLATE_FORK").params("template_id", template_id).execute(new RESTFulCallback<TemplateInfo>() {
      @Override
      public void onSuccess(TemplateInfo bean) {
        // Marking the item forked makes convert draw the selected collection icon; the flag makes
        // the next onResume reload.
        mAdapter.getData().get(position).forked = true;
        Remember.putBoolean("HAVE_FORKED", true);
        mAdapter.notifyDataSetChanged();
      }

      @Override
      public void onFail(BadModel badModel) {
      }
    });
  }

  /**
   * go chooses the destination: true for the drawing screen, false for the detail screen.
   */
  private void getDetail(final TemplateInfo info, final boolean go) {
    OkGo.<WebTemplate>get("https://api.app.example/api/template")
        .headers("Accept-Language", CommonUtils.getAppLanguageName()).tag("API_TEMPLATE").params("template_id", info.template_id).execute(new RESTFulCallback<WebTemplate>() {
      @Override
      public void onSuccess(WebTemplate bean) {
        try {
          // Closes any open drawing screen before starting a new one; an exception is printed and
          // ignored so navigation still happens.
          App.finishActivity(DrawTemplateActivity.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        Intent intent;
        if (go) {
          intent = new Intent(mContext, DrawTemplateActivity.class);
        } else {
          intent = new Intent(mContext, TemplateDetailActivity.class);
        }
        // The fetched template is passed through Remember, and the intent only carries a boolean
        // true under "extra_key".
        Remember.putObject("json", bean);
        intent.putExtra("extra_key", true);
        startActivity(intent);
      }

      @Override
      public void onFail(BadModel badModel) {
      }
    });
  }

  /**
   * Both branches replace the adapter content with one response rather than appending a page.
   */
  private void loadMore() {
    if ("-1".equals(cateId)) {
      isMyself = true;
      getMyTemplateList();
    } else {
      getTemplateList();
    }
  }

  private void getMyTemplateList() {
    // The own list has no paging: load-more is ended and the whole list replaces the adapter data.
    OkGo.<List<TemplateInfo>>get("https://api.app.example/api/template/mine").headers("Accept-Language", CommonUtils.getAppLanguageName()).tag("API_TEMPLATE_MINE").execute(new RESTFulCallback<List<TemplateInfo>>() {
      @Override
      public void onSuccess(List<TemplateInfo> bean) {
        mAdapter.loadMoreEnd();
        mAdapter.setNewData(bean);
      }

      @Override
      public void onFail(BadModel badModel) {
      }
    });
  }

  private void getTemplateList() {
    page = 1;
    OkGo.<TemplateDetails>get("https://api.app.example/api/template/list")
        .headers("Accept-Language", CommonUtils.getAppLanguageName()).tag("API_TEMPLATE_LIST").params("cate_id", cateId).execute(new RESTFulCallback<TemplateDetails>() {
      @Override
      public void onSuccess(TemplateDetails bean) {
        // Example: a total of 1 gives 1 >= 1 so load-more is ended; a total of 3 leaves it as init
        // set it.
        if (page >= bean._pageinfo.total) {
          mAdapter.loadMoreEnd();
        }
        mAdapter.setNewData(bean.templates);
      }

      @Override
      public void onFail(BadModel badModel) {
      }
    });
  }

  /**
   * Non-static inner class so convert can read the fragment's isMyself flag.
   */
  public class TemplateListAdapter extends BaseQuickAdapter<TemplateInfo, BaseViewHolder> {

    public TemplateListAdapter(int layoutResId, List<TemplateInfo> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateInfo item) {
      // The four registered ids are the only child clicks the fragment's listener receives;
      // exactly one of the two action rows is visible per card.
      helper.setText(R.id.tvTitle, item.name)
          .setText(R.id.tvSize, item.width + " × " + item.height)
          .addOnClickListener(R.id.ivFork)
          .addOnClickListener(R.id.ivDel)
          .addOnClickListener(R.id.ivMore)
          .addOnClickListener(R.id.ivEdit)
          .setVisible(R.id.llAction, !isMyself)
          .setVisible(R.id.llMyAction, isMyself);

      ImageView image = helper.getView(R.id.ivPreView);
      // locked == 1 shows the selected lock icon, and a forked item shows the selected collection
      // icon.
      helper.setImageResource(R.id.ivLock, item.locked == 1 ? R.drawable.icon_lock_selected : R.drawable.icon_lock_unselected);
      helper.setImageResource(R.id.ivFork, item.forked ? R.drawable.icon_collection_selected : R.drawable.icon_collection_unselected);
      // The preview path is turned into a loadable URI by CommonUtils.getAssetUri before loading.
      ImageLoadUtils.getInstance().loadImageFixCenter(mContext, image, CommonUtils.getAssetUri(item.preview));
    }
  }
}
