/*
 * Lists top-level categories, each row showing the category's title over a grid of its children.
 * For a category with children, getView builds a fresh ChildAdapter for the row's grid and chains
 * that adapter's click callback to this adapter's listener. A tap in any grid therefore reaches
 * one IndexTextListener as the child's id and text. Rows are recycled through CategoryViewHolder
 * tags, so every bind must overwrite the title and grid adapter left behind by the previous
 * category.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.CategoryBean;
import com.selrivel.tiku.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import app.listener.IndexTextListener;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Read only when a child cell is tapped, so it can be set after rows are bound, but it must be
     * set before the first tap.
     */
    public IndexTextListener listener;
    public Context context;
    /**
     * Starts empty so getCount returns 0 before setItems is called; setItems replaces this
     * reference rather than copying into it.
     */
    public List<CategoryBean.DataBean> items;

    public CategoryAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public static IndexTextListener getListener(CategoryAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryBean.DataBean category = items.get(position);
        final List<CategoryBean.DataBean.ChildrenBean> children = category.getChildren();
        CategoryViewHolder holder;
        // A category without children gets a title-only row and returns early. Its holder gets the
        // grid too, so the row can be recycled for a category with children.
        if (children == null && convertView == null) {
            holder = new CategoryViewHolder();
            convertView = View.inflate(context, R.layout.category_item, null);
            CategoryViewHolder.setTitle(holder, convertView.findViewById(R.id.category_text));
            CategoryViewHolder.setGrid(holder, convertView.findViewById(R.id.category_child));
            CategoryViewHolder.getTitle(holder).setText(category.getText());
            convertView.setTag(holder);
            return convertView;
        }
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = View.inflate(context, R.layout.category_item, null);
            CategoryViewHolder.setGrid(holder, convertView.findViewById(R.id.category_child));
            CategoryViewHolder.setTitle(holder, convertView.findViewById(R.id.category_text));
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // A recycled row shown for a category without children takes its title and drops the
        // children grid of the category it showed before.
        if (children == null) {
            CategoryViewHolder.getTitle(holder).setText(category.getText());
            CategoryViewHolder.getGrid(holder).setAdapter(null);
        }
        // The holder's views come from findViewById on category_item. If either lookup found
        // nothing, the row is returned without binding children.
        if (children == null || CategoryViewHolder.getTitle(holder) == null
                || CategoryViewHolder.getGrid(holder) == null)
            return convertView;
        // A new ChildAdapter is built on every bind, so the grid shows this category's children
        // even when the row was recycled from another category.
        ChildAdapter adapter = new ChildAdapter(context, children);
        CategoryViewHolder.getTitle(holder).setText(category.getText());
        CategoryViewHolder.getGrid(holder).setAdapter(adapter);
        // Translates the grid position into the child's own id. Tapping the third cell gives index
        // 2, and the outer listener receives children.get(2).getId() together with that child's
        // text.
        adapter.setListener(new IndexTextListener() {
            @Override
            public void onIndexText(final int index, String text) {
                // The outer listener field is read at tap time, so a later setListener call also
                // takes effect for grids that are already bound.
                listener.onIndexText(category.getChildren().get(index).getId(), category.getChildren().get(index).getText());
            }
        });
        return convertView;
    }

    public void setItems(List<CategoryBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(IndexTextListener listener) {
        this.listener = listener;
    }

    /**
     * Kept in the row's tag so a recycled row skips the findViewById lookups; both views are
     * stored at inflation, including for childless rows.
     */
    public static class CategoryViewHolder {
        public GridViewForScrollView grid;
        public TextView title;

        public static TextView getTitle(CategoryViewHolder holder) {
            return holder.title;
        }

        public static GridViewForScrollView getGrid(CategoryViewHolder holder) {
            return holder.grid;
        }

        public static TextView setTitle(CategoryViewHolder holder, TextView title) {
            holder.title = title;
            return title;
        }

        public static GridViewForScrollView setGrid(CategoryViewHolder holder, GridViewForScrollView grid) {
            holder.grid = grid;
            return grid;
        }
    }
}
