/*
 * Shows CheckWorkActivity.ChooseTime entries as single-text rows inflated from item_time and
 * reports taps through a listener set from outside. Each bind writes the entry's time string and
 * attaches a click handler that passes the view, the position and that string.
 */
package com.valvafen.lamp.mobile.ui.checkwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.ui.checkwork.CheckWorkActivity;

import java.util.List;

public class ChooseTimeAdapter extends RecyclerView.Adapter<ChooseTimeAdapter.ViewHolder> {
    /**
     * Held by reference, so edits made by the caller appear only after the adapter is notified.
     */
    private List<CheckWorkActivity.ChooseTime> mTimeList;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View itemView, int pos, Object data);
    }

    // 构造方法
    public ChooseTimeAdapter(List<CheckWorkActivity.ChooseTime> timeList) {
        mTimeList = timeList;
    }

    // 创建ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeName;

        public ViewHolder(View view) {
            super(view);
            timeName = view.findViewById(R.id.time_name);
        }
    }

    // 创建ViewHolder实例
    @Override
    public ChooseTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
        return new ViewHolder(view);
    }

    // 用于对RecyclerView子项进行赋值,会在每个子项被滚动到屏幕中运行
    @Override
    public void onBindViewHolder(ChooseTimeAdapter.ViewHolder holder, int position) {
        // 获取当前项的实例
        String time = mTimeList.get(position).getTime();
        holder.timeName.setText(time);

        holder.itemView.setOnClickListener(v -> {
            // Sends the position and time string captured when this row was last bound.
            onItemClickListener.onItemClick(v, position, time);
        });

    }

    // 返回RecyclerView子项的个数
    @Override
    public int getItemCount() {
        return mTimeList.size();
    }
}
