/*
 * Binds a list of strings in which at most the row at selectIndex shows its ivSelect view as
 * selected.
 */
package com.welvelin.android.ui.drawing;

import android.widget.ImageView;

import com.welvelin.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is selected.
     */
    public int selectIndex = -1;

    public SelectAdapter(int layoutResId, List<String> data) {
        super(layoutResId,data);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        // Rebinds the old row before the change and the new row after it, so only those two rows
        // redraw.
        notifyItemChanged(this.selectIndex);
        this.selectIndex = selectIndex;
        notifyItemChanged(selectIndex);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvTitle,item);

        ImageView imageView = helper.getView(R.id.ivSelect);

        if (helper.getAdapterPosition() == selectIndex) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }
}
