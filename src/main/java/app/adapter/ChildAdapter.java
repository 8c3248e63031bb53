/*
 * Fills a category's grid with one cell per child, each showing the child's text. CategoryAdapter
 * creates one of these on every row bind, passing that category's children, and sets the listener.
 * Each bound cell reports its position and text to that listener on click, and the caller
 * translates the position into an id.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.CategoryBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.listener.IndexTextListener;

public class ChildAdapter extends BaseAdapter {
    public IndexTextListener listener;
    public Context context;
    public List<CategoryBean.DataBean.ChildrenBean> children;

    public ChildAdapter(Context context, List<CategoryBean.DataBean.ChildrenBean> children) {
        this.context = context;
        this.children = children;
    }

    @Override
    public int getCount() {
        if (children != null)
            return children.size();
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CategoryBean.DataBean.ChildrenBean child = children.get(position);
        // A null entry in the list yields a bare inflated cell with no holder tag and no click
        // handler.
        if (child == null) {
            if (convertView == null)
                convertView = View.inflate(context, R.layout.gridview_item, null);
            return convertView;
        }
        ChildViewHolder holder;
        // New cells get a ChildViewHolder as their tag; recycled cells reuse the tag set here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gridview_item, null);
            holder = new ChildViewHolder();
            ChildViewHolder.setTitle(holder, convertView.findViewById(R.id.textview));
            ChildViewHolder.setIcon(holder, convertView.findViewById(R.id.imageview));
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ChildViewHolder.getTitle(holder).setText(child.getText());
        // The handler is replaced on every bind, so a recycled cell reports its current position
        // rather than the one it was first inflated for. The listener itself is read at click
        // time.
        convertView.setOnClickListener(v -> listener.onIndexText(position, child.getText()));
        return convertView;
    }

    public void setListener(IndexTextListener listener) {
        this.listener = listener;
    }

    public static class ChildViewHolder {
        public TextView title;
        public SimpleDraweeView icon;

        public static TextView getTitle(ChildViewHolder holder) {
            return holder.title;
        }

        public static TextView setTitle(ChildViewHolder holder, TextView title) {
            holder.title = title;
            return title;
        }

        public static SimpleDraweeView setIcon(ChildViewHolder holder, SimpleDraweeView icon) {
            holder.icon = icon;
            return icon;
        }
    }
}
