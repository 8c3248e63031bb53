/*
 * Binds each record's title, done/total count and percentage into a home_topic row, and forwards
 * row taps to the single listener given to setOnItemClickListener. The list starts empty and is
 * filled through QuickAdapter.
 */
package com.selrivel.tiku.adapter;

import android.content.Context;
import android.view.View;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.HomeTopicBean;

import java.util.ArrayList;

/**
 * Exam papers, one home_topic row each: title, done/total and a progress bar. A tap reports the
 * paper's id, title and alias.
 */
public class WorkItemBeanAdapter extends QuickAdapter<HomeTopicBean.DataBean.RecordsBean> {
    public OnItemClickListener listener;

    public WorkItemBeanAdapter(Context context) {
        super(new ArrayList<>());
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.home_topic;
    }

    @Override
    protected void convert(MyViewHolder holder, final HomeTopicBean.DataBean.RecordsBean item, int position) {
        holder.setText(R.id.item_title, item.getTitle());
        holder.setText(R.id.itemcount, item.getDidCount() + "/" + item.getQuestionCount());
        // The percentage is an integer rounded down, and it is 0 when a paper has no questions, so
        // no division by zero happens: 7 of 20 gives 700 / 20 = 35.
        holder.setProgress(R.id.progress_bar, item.getQuestionCount() == 0 ? 0 : item.getDidCount() * 100 / item.getQuestionCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after binding still receives
                // taps.
                listener.onItemClick(item.getId(), item.getTitle(), item.getAlias());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int id, String title, String alias);
    }
}
