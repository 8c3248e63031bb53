/*
 * Lists courses in item_class rows, showing each one's tab label, title, subtitle and price. A tap
 * on a row hands that course bean to the listener. setItems swaps the whole list and redraws every
 * row.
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
import com.selrivel.tiku.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.VH> {
    public class VH extends RecyclerView.ViewHolder {
        public TextView rectab;
        public TextView title;
        public TextView subtitle;
        public TextView price;

        public VH(@NonNull View itemView) {
            super(itemView);
            rectab = itemView.findViewById(R.id.rectab);
            title = itemView.findViewById(R.id.class_title);
            subtitle = itemView.findViewById(R.id.subtitle);
            price = itemView.findViewById(R.id.price);

        }
    }

    /**
     * May become null through setItems; getItemCount then reports no rows, so nothing binds.
     */
    public List<CourseListBean.DataBean.ClasssBean> items = new ArrayList<>();
    public ClassClickListener listener;

    @Override
    public int getItemCount() {
       // Treating a null list as empty keeps RecyclerView from calling size on null.
       if (items == null)
           return 0;
       else return  items.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {

        // The four fields are set as returned by the bean, and a null value shows an empty view.
        holder.rectab.setText(items.get(position).getRectab());
        holder.title.setText(items.get(position).getTitle());
        holder.subtitle.setText(items.get(position).getSubtitle());
        holder.price.setText(items.get(position).getPrice());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bind-time position. listener must be set before any tap, or this
                // throws.
                listener.onItemClick(items.get(position));
            }
        });
    }

    public ClassAdapter(Context context) {

    }


    /**
     * Keeps the caller's list reference and refreshes every row instead of diffing changes.
     */
    public void setItems(List<CourseListBean.DataBean.ClasssBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(ClassClickListener listener) {
        this.listener = listener;
    }

    public interface ClassClickListener {
        void onItemClick(CourseListBean.DataBean.ClasssBean classsBean);
    }
}
