/*
 * Shows one month's practice records as rows with a name and a question count, and reports a
 * tapped row's id and name to the listener set by setListener. The list starts empty, and setItems
 * swaps in the caller's list and redraws.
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
import com.selrivel.tiku.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryItemBeanItemAdapter extends RecyclerView.Adapter<HistoryItemBeanItemAdapter.VH> {

    public interface OnHistoryItemClickListener{
        void onHistoryItemClick(int id, String name);
    }

    private List<HistoryBean> items;
    private OnHistoryItemClickListener listener;

    public HistoryItemBeanItemAdapter(Context context){
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_bean_item,parent,false);
        return new VH(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {

        holder.nameView.setText(items.get(position).getName());
        // %s accepts any type, so the total and done counts fill the pattern whatever their number
        // type, e.g. 20 and 5 give "共20道题  已经做5道".
        holder.countView.setText(String.format("共%s道题  已经做%s道", items.get(position).getQuestionNum(), items.get(position).getDidCount()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id and name both come from the position captured when this row was bound.
                listener.onHistoryItemClick(items.get(position).getId(), items.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // size() is read directly, so setItems has to be given a list, not null.
        return items.size();
    }

    public void setItems(List<HistoryBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * One listener is held; a later call replaces it.
     */
    public void setListener(OnHistoryItemClickListener listener) {
        this.listener = listener;
    }

    public class VH extends RecyclerView.ViewHolder{

        private TextView nameView;
        private TextView countView;

        private VH(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_history_name);
            countView = itemView.findViewById(R.id.tv_ques_count);
        }
    }
}
