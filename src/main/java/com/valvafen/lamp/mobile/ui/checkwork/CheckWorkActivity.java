package com.valvafen.lamp.mobile.ui.checkwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvafen.lamp.mobile.base.BaseActivity;
import com.valvafen.lamp.mobile.data.UserToken;
import com.valvafen.lamp.mobile.data.model.CheckWorkType;
import com.valvafen.lamp.mobile.data.model.Response;
import com.valvafen.lamp.mobile.databinding.FragmentCheckworkBinding;
import com.valvafen.lamp.mobile.ui.checkwork.adapter.CheckWorkAdapter;
import com.valvafen.lamp.mobile.utils.FormatUtils;
import com.valvafen.lamp.mobile.utils.MissionTools;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 作业检查列表：当前孩子提交的作业，下拉刷新、上拉加载更多，点击进入批改页。
 */
@AndroidEntryPoint(BaseActivity.class)
public class CheckWorkActivity extends Hilt_CheckWorkActivity {
    private static final int PAGE_SIZE = 10;

    private FragmentCheckworkBinding binding;
    private CheckWorkViewModel viewModel;
    private CheckWorkAdapter adapter;
    /**
     * 正在请求的页，从 0 开始；0 表示刷新，替换整个列表。
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentCheckworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        adapter = new CheckWorkAdapter(this);
        adapter.setOnItemClickListener((a, view, position) -> toCheck(this, adapter.getItem(position)));
        // 已加载的都是整页，所以下一页的页码就是已有条数除以页大小
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(adapter.getData().size() / PAGE_SIZE));
        binding.checkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.checkRecyclerView.setAdapter(adapter);
        binding.swipeLayout.setOnRefreshListener(() -> loadPage(0));

        viewModel = new ViewModelProvider(this).get(CheckWorkViewModel.class);
        viewModel.checkWorkType.observe(this, result -> {
            binding.swipeLayout.setRefreshing(false);
            Response<List<CheckWorkType>> data = result.getData();
            if (data.getCode() != 0) {
                showToastShort(data.getMsg());
                adapter.getLoadMoreModule().loadMoreFail();
                return;
            }
            List<CheckWorkTypeFormat> list = formatList(data.getData());
            if (page == 0) {
                adapter.setList(list);
            } else {
                // 新一页第一项与已有最后一项同一天时不再显示日期
                if (!list.isEmpty() && !adapter.getData().isEmpty()) {
                    list.get(0).dateVisible = !list.get(0).getDate().equals(adapter.getData().get(adapter.getData().size() - 1).getDate());
                }
                adapter.addData(list);
            }
            if (list.size() < PAGE_SIZE) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        });

        binding.swipeLayout.setRefreshing(true);
        loadPage(0);
    }

    /**
     * 从批改页返回时刷新，使批改状态保持最新。
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadPage(0);
    }

    private void loadPage(int page) {
        this.page = page;
        // 失败回调不经过 LiveData，可能不在主线程
        viewModel.getCheckWorkList(UserToken.INSTANCE.getChildId(), "desc", null, null, page, PAGE_SIZE, e -> runOnUiThread(() -> {
            binding.swipeLayout.setRefreshing(false);
            adapter.getLoadMoreModule().loadMoreFail();
            showToastShort(e.getMessage());
        }));
    }

    public static List<CheckWorkTypeFormat> formatList(List<CheckWorkType> types) {
        List<CheckWorkTypeFormat> list = new ArrayList<>();
        if (types == null) {
            return list;
        }
        String lastDate = null;
        for (CheckWorkType type : types) {
            CheckWorkTypeFormat format = new CheckWorkTypeFormat(type);
            // 同一天的作业只在第一项显示日期
            format.dateVisible = !format.getDate().equals(lastDate);
            lastDate = format.getDate();
            list.add(format);
        }
        return list;
    }

    public static void toCheck(Activity activity, CheckWorkTypeFormat work) {
        Intent intent = new Intent(activity, OperateWorkActivity.class);
        intent.putExtra("workMissionId", work.type.getWorkMissionId());
        intent.putExtra("isChecked", work.type.getChecked() == 1);
        intent.putExtra("title", work.getName());
        activity.startActivity(intent);
    }

    /**
     * 列表一行的显示内容，由 CheckWorkType 得出。
     */
    public static class CheckWorkTypeFormat {
        private final CheckWorkType type;
        private boolean dateVisible;

        CheckWorkTypeFormat(CheckWorkType type) {
            this.type = type;
        }

        /**
         * 未提交（没有提交时间）时为 ""，该行不显示。
         */
        public String getCommitDateStr() {
            return type.getCommitDate() > 0 ? FormatUtils.INSTANCE.formatDate(type.getCommitDate(), "HH:mm") + " 提交" : "";
        }

        public String getThumbnail() {
            return type.getThumbnail();
        }

        public boolean isDateVisible() {
            return dateVisible;
        }

        public String getDate() {
            return FormatUtils.INSTANCE.formatDate(type.getCommitDate(), "MM月dd日");
        }

        public String getChecked() {
            return type.getChecked() == 1 ? "已批改" : "未批改";
        }

        public String getContentType() {
            return type.getContentType();
        }

        public String getName() {
            String name = type.getName() != null ? type.getName() : MissionTools.INSTANCE.getName(type.getLearningName(), type.getSubjectName());
            return name != null ? name : "自主提交";
        }

        public String getWorkDataCountStr() {
            return "共" + type.getWorkDataCount() + "项";
        }

        public String getRealCostTimeStr() {
            return "用时 " + FormatUtils.INSTANCE.formatDuration((int) type.getRealCostTime());
        }
    }

    public static class ChooseTime {
        private final String time;

        public ChooseTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }
    }
}
