/*
 * Shows a list of strings with one row highlighted as selected. getView paints the row at
 * selectedPosition white with primary-color text and every other row gray with dark text. setItems
 * swaps the list and redraws.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrivel.tiku.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    /**
     * Defaults to 0, so the first row appears selected until setSelectedPosition is called.
     */
    public int selectedPosition = 0;

    public StringListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Replaces the list reference and asks attached views to redraw.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
        StringViewHolder holder;
        if (convertView == null) {
            holder = new StringViewHolder();
            convertView = View.inflate(context, R.layout.list_item, null);
            StringViewHolder.setLabel(holder, convertView.findViewById(R.id.label));
            convertView.setTag(holder);
        } else {
            holder = (StringViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text color, because a recycled label keeps
        // whatever colors its last position gave it.
        if (position == selectedPosition) {
            StringViewHolder.getLabel(holder).setBackgroundColor(Color.WHITE);
            StringViewHolder.getLabel(holder).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            StringViewHolder.getLabel(holder).setBackgroundColor(context.getResources().getColor(R.color.gray));
            StringViewHolder.getLabel(holder).setTextColor(context.getResources().getColor(R.color.black3));
        }
        StringViewHolder.getLabel(holder).setText(items.get(position));
        return convertView;
    }

    /**
     * Only stores the index; rows repaint with the new highlight on the next notifyDataSetChanged
     * or rebind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public static class StringViewHolder {
        public TextView label;

        public static TextView getLabel(StringViewHolder holder) {
            return holder.label;
        }

        public static TextView setLabel(StringViewHolder holder, TextView label) {
            holder.label = label;
            return label;
        }
    }
}
