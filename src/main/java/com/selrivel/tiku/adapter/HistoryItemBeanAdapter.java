/*
 * Lists practice history grouped by month: each outer row holds a month label and an inner
 * RecyclerView whose HistoryItemBeanItemAdapter shows that month's HistoryBean entries. Each
 * element of groups is a map whose key becomes the month text and whose value becomes the inner
 * list. Every bind makes a new inner adapter, layout manager and divider for the row's holder, so
 * a recycled holder picks up the new month's data.
 */
package com.selrivel.tiku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.HistoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoryItemBeanAdapter extends RecyclerView.Adapter<HistoryItemBeanAdapter.VH> {

    /**
     * One map per row: the bind reads the key as the month and the value as that month's entries.
     */
    private List<Map<String, List<HistoryBean>>> groups;
    private Context context;

    public HistoryItemBeanAdapter(Context context){
        this.context = context;
        groups = new ArrayList<>();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_bean,parent, false);
        return new VH(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // Starts empty so a row whose map has no entries gets an empty inner list.
        List<HistoryBean> items = new ArrayList<>();
        Set<Map.Entry<String, List<HistoryBean>>> enties = groups.get(position).entrySet();
        // Each pass overwrites both the month text and the items, so a map with several entries
        // shows only the last one its iteration reaches, e.g. from a HashMap holding months 3 and
        // 4 either one may show.
        for(Map.Entry<String, List<HistoryBean>> entry : enties){
            holder.monthView.setText(entry.getKey() + "月");
            items = entry.getValue();
        }
        // A new inner adapter per bind means no items or listener carry over from the holder's
        // earlier row.
        HistoryItemBeanItemAdapter adapter = new HistoryItemBeanItemAdapter(context);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        holder.itemsView.setLayoutManager(llm);
        DividerItemDecoration decor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // A rebound holder already has the divider of its earlier bind: replace it, so dividers do not pile up.
        if (holder.itemsView.getItemDecorationCount() > 0) holder.itemsView.removeItemDecorationAt(0);
        holder.itemsView.addItemDecoration(decor);
        // The adapter is attached before setItems, so the notify inside setItems goes to an
        // adapter the inner list already uses.
        holder.itemsView.setAdapter(adapter);
        adapter.setItems(items);
        adapter.setListener(new HistoryItemBeanItemAdapter.OnHistoryItemClickListener() {
            @Override
            public void onHistoryItemClick(int id, String name) {
                Bundle args = new Bundle();
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setGroups(List<Map<String, List<HistoryBean>>> groups) {
        // Keeps the caller's list itself and redraws every month row.
        this.groups = groups;
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder{

        private TextView monthView;
        private RecyclerView itemsView;


        private VH(@NonNull View itemView) {
            super(itemView);
            monthView = itemView.findViewById(R.id.tv_month);
            itemsView = itemView.findViewById(R.id.rv_items);
        }
    }
}
