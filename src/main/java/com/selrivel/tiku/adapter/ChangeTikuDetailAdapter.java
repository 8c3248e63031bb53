/*
 * Shows a list of category children as text rows from item_recycler. A tap on a row's title sends
 * that child's id and text to the listener.
 */
package com.selrivel.tiku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ChangeTikuDetailAdapter extends RecyclerView.Adapter<ChangeTikuDetailAdapter.VH> {
    /**
     * setItems replaces this reference, and the new list is not copied.
     */
    public List<CategoryBean.DataBean.ChildrenBean> items = new ArrayList<>();
    public ItemClickListener listener;
    public class VH extends RecyclerView.ViewHolder {
        public TextView title;

        public VH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // The click handler below reads the bind-time position. setItems rebinds every row, so
        // positions stay matched to items.
        holder.title.setText(items.get(position).getText());
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be set before any title is tapped, or this throws.
                listener.onItemClick(items.get(position).getId(),items.get(position).getText());
            }
        });
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler,parent,false));
    }

    public ChangeTikuDetailAdapter(Context context ){

    }
    public void setItems(List<CategoryBean.DataBean.ChildrenBean> items) {
        // Refreshes all rows at once instead of computing per-item changes.
        this.items = items;
        notifyDataSetChanged();
    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int id, String s);
    }
}
