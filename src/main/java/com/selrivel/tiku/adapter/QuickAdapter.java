/*
 * Base for simple RecyclerView lists: a subclass supplies the layout for a view type and fills
 * each row in convert, while this class inflates rows, holds the item list and counts it. Rows use
 * MyViewHolder, which finds child views by id on first use and caches them, and whose setters do
 * nothing when an id is not in the row.
 */
package com.selrivel.tiku.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.MyViewHolder> {


    private List<T> items;

    /**
     * Start of the layout lookup: a subclass overrides one of these four methods, and the ones not
     * overridden pass the type down the chain until it reaches the override.
     */
    protected int getLayoutId(int type) {
        return getItemLayout(type);
    }

    // Some subclasses give their layout under one of these other names; each hands on to the next.
    protected int getItemLayout(int type) {
        return getItemLayoutId(type);
    }

    protected int getItemLayoutId(int type) {
        return getLayoutRes(type);
    }

    /**
     * End of the chain, reached when a subclass overrides none of the four; for type 0 the message
     * is the subclass's full class name followed by "gives no layout for view type 0".
     */
    protected int getLayoutRes(int type) {
        throw new IllegalStateException(getClass().getName() + " gives no layout for view type " + type);
    }

    protected abstract void convert(MyViewHolder holder, T item, int position);

    public QuickAdapter(List<T> items){
        this.items = items;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        return MyViewHolder.create(parent, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Passes the item and its position; convert should set every view it uses, since holders
        // are reused across rows.
        convert(holder, items.get(position), position);
    }

    public void removeItem(int position){
        // List.remove with an int removes by index and needs a mutable list: a fixed-size list
        // such as one from Arrays.asList throws UnsupportedOperationException. The whole list is
        // redrawn afterwards.
        items.remove(position);
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // setItems can store null, which reads as 0 rows.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private SparseArray<View> views;
        /**
         * Holds the same view passed to super, so this field and ViewHolder's itemView refer to
         * one object.
         */
        public View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            views = new SparseArray<>();
        }

        public static MyViewHolder create(ViewGroup parent, int layoutId){
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Caches each lookup by id; a miss stores null, which SparseArray.get returns as a miss
         * again, so an id absent from the row is searched on every call. The cast is unchecked, so
         * asking for the wrong view type fails with ClassCastException where the result is
         * assigned.
         */
        public <T extends View> T getView(int id){
            View view = views.get(id);
            if(view == null){
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }


        // 下面是一些常用控件的设置，可以继续添加

        public void setText(int id, String txt){
            TextView tv = getView(id);
            if(tv == null) return;
            tv.setText(txt);
        }

        public void setImageResource(int id, int resId){
            ImageView iv = getView(id);
            if(iv == null) return;
            iv.setImageResource(resId);
        }

        public void setProgress(int id, int progress){
            ProgressBar pb = getView(id);
            if(pb == null) return;
            pb.setProgress(progress);
        }
    }
}
