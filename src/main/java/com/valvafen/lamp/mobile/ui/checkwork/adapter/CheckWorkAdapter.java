/*
 * Binds CheckWorkActivity.CheckWorkTypeFormat items into item_check rows for a BaseQuickAdapter
 * list with load-more support. When an item's commit-date string is the empty literal, its row
 * only hides its title area. Other rows load a 200x200 thumbnail through Glide, show or hide the
 * date, and mark the checked label by its text. They also toggle the voice and video overlays by
 * content type and fill in name, count, commit date and, where present, cost. getDefItemViewType
 * gives each empty-date row a view type equal to its own position.
 */
package com.valvafen.lamp.mobile.ui.checkwork.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.ui.checkwork.CheckWorkActivity;
import com.valvafen.mvvm.util.SimpleLogUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckWorkAdapter extends BaseQuickAdapter<CheckWorkActivity.CheckWorkTypeFormat, BaseViewHolder> implements LoadMoreModule {
    /**
     * The caller's list is both handed to the base adapter and kept in workList, and the context
     * is what Glide loads against.
     */
    public CheckWorkAdapter(Context context, List<CheckWorkActivity.CheckWorkTypeFormat> data) {
        super(R.layout.item_check, data);
        workList = data;
        mcontext = context;
    }

    public CheckWorkAdapter(Context context) {
        // workList gets its own new empty list here.
        super(R.layout.item_check);
        workList = new ArrayList<>();
        mcontext = context;
    }

    private List<CheckWorkActivity.CheckWorkTypeFormat> workList;
    private Context mcontext;

    @Override
    protected void convert(BaseViewHolder holder, CheckWorkActivity.CheckWorkTypeFormat item) {
        // 没有提交日期的项不显示标题
        if(item.getCommitDateStr()=="") {
            holder.getView(R.id.title_constraint).setVisibility(View.GONE);
            Log.d("LXD", "date = null");
        }
        else {
            try {
                // Thumbnails are decoded at 200x200, and DiskCacheStrategy.ALL caches both the
                // source and the resized result on disk.
                RequestOptions options = new RequestOptions().override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mcontext).asDrawable().load(item.getThumbnail()).apply(options).into((ImageView) holder.getView(R.id.iv_thumbnail));

                if (item.isDateVisible()) {
                    holder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_date, item.getDate());
                } else {
                    // INVISIBLE keeps the date's space in the layout, so rows without a date keep
                    // the same alignment.
                    holder.getView(R.id.tv_date).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_checked, item.getChecked());
                // Only these two texts change the selected state; any other text leaves whatever
                // state the recycled view already had.
                switch (item.getChecked()) {
                    case "已批改":
                        holder.getView(R.id.tv_checked).setSelected(true);
                        break;
                    case "未批改":
                        holder.getView(R.id.tv_checked).setSelected(false);
                        break;
                    default:
                        break;
                }

                // Audio shows both overlays and video only the play icon. An unknown type leaves
                // both overlays as the recycled view had them.
                switch (item.getContentType()) {
                    case "pic":
                        holder.getView(R.id.iv_voice_back).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.iv_play_video).setVisibility(View.INVISIBLE);
                        break;
                    case "video":
                        holder.getView(R.id.iv_voice_back).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.iv_play_video).setVisibility(View.VISIBLE);
                        break;
                    case "audio":
                        holder.getView(R.id.iv_voice_back).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_play_video).setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                SimpleLogUtils.INSTANCE.e("01261451", "current type = " + item.getContentType() + " ----- count = " + item.getWorkDataCountStr());
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_count, item.getWorkDataCountStr());
                holder.setText(R.id.tv_commit, item.getCommitDateStr());
                // The cost text is only set when a tv_cost view is found in this row.
                if (holder.getView(R.id.tv_cost) != null) {
                    holder.setText(R.id.tv_cost, item.getRealCostTimeStr());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getDefItemViewType(int position) {
        Log.e("CheckWorkActivity", "pos = " + position + ", data length = " + getData().size());
        // An empty-date row gets a type number equal to its index, so one at position 3 gets type
        // 3. Every other row falls back to the base adapter's default type.
        if(getData().get(position).getCommitDateStr()=="")
            return position;
        return super.getDefItemViewType(position);
    }
}
