/*
 * Drives a two-level expandable list from fixed arrays: five groups, each expanding into one child
 * row whose GridView shows every name listed for that group. getChildrenCount counts childIds, not
 * childNames, so each group has one child however many names it holds. Tapping a grid cell passes
 * the cell's displayed text to the OnItemSelectedListener, and no id is reported. The holder field
 * is shared by group and child binds and is overwritten on every call, so only each view's tag
 * ties a holder to its view.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.selrivel.tiku.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableCategoryAdapter extends BaseExpandableListAdapter {
    //一级目录
    public String[] groupNames = {"工程类", "医卫类", "财会教资类", "学历类", "法考"};
    //二级目录
    public String[][] childNames = {
            {"一级建造师", "二级建造师", "一级造价师", "二级造价师", "消防工程师", "监理工程师", "安全工程师"},
            {"执业药师", "健康管理师", "护士"},
            {"初级会计师", "中级会计师", "注册会计师", "税务师", "中级经济师", "教师资格证"},
            {"考研", "成人高考"},
            {"法律职业资格考试"},
    };
    //二级目录的子项id，每个一级目录只有一个子项
    public String[][] childIds = {
            {""},
            {""},
            {""},
            {""},
            {""},
    };
    //上下文
    public Context context;
    //视图缓存
    public GroupViewHolder holder;
    //加载器
    public LayoutInflater inflater;
    //二级目录选中监听器
    public OnItemSelectedListener listener;

    //构造函数初始化加载器和上下文
    public ExpandableCategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 获取二级目录子项的id
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's childIds entry, not a name. getChildrenCount allows only child
        // position 0.
        return childIds[groupPosition][childPosition];
    }

    /**
     * 获取二级目录子项的Id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 在二级目录中初始化GrideView
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        //从缓存中找到指定二级目录的GrideView
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_channel, null);
            // Child holders fill only grid; title stays null for views inflated from item_channel.
            holder.grid = convertView.findViewById(R.id.grid);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        //为二级目录GrideView添加适配器SimpleAdapter
        SimpleAdapter adapter = new SimpleAdapter(context, buildChannelItems(childNames[groupPosition]),
                R.layout.item_channel_gridview, new String[]{"channel_gridview_item"}, new int[]{R.id.gridview_item}
        );
        // The SimpleAdapter binds the channel_gridview_item key of each map from buildChannelItems
        // to the gridview_item view; that key must match the one used there, or no text is bound.
        // For group 3, two names give two maps and so two cells. A new adapter and click listener
        // are set on each bind because the grid may be recycled from another group.
        holder.grid.setAdapter(adapter);
        //绑定itemGrideView控件的监听器
        bindItemClick(holder.grid);
        //设置透明的选中背景
        holder.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //返回每个二级目录的GrideView
        return convertView;
    }

    /**
     * 获取二级目录的子项个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Sized from childIds, so adding names to childNames adds grid cells, not child rows.
        return childIds[groupPosition].length;
    }

    /**
     * 获取一级目录的文本内容
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupNames[groupPosition];
    }

    /**
     * 获取一级目录的个数
     */
    @Override
    public int getGroupCount() {
        return groupNames.length;
    }

    /**
     * 获取一级目录的Id
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 初始化一级目录的TextView标签并添加到缓存中
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        //从缓存中找到指定的一级目录标签
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_group, null);
            // Group holders fill only title; grid stays null for views inflated from item_group.
            holder.title = convertView.findViewById(R.id.group_text);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        //设置文本标签的内容
        holder.title.setText(getGroup(groupPosition).toString());
        return convertView;
    }

    /**
     * id是稳定的
     */
    @Override
    public boolean hasStableIds() {
        // Ids are plain array positions and hold steady only while the arrays are left unchanged.
        return true;
    }

    /**
     * 二级目录中的所有子节点都可被选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 给ItemGrideView注册监听器
     */
    public final void bindItemClick(GridView grid) {
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection fires only when the clicked cell's root view is a TextView. Its shown
                // text is passed on, so the listener gets the name rather than an id.
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    // The listener is read at click time through getListener, so it can be set
                    // after the grid is bound.
                    getListener(ExpandableCategoryAdapter.this).onSelect(textView.getText().toString());
                }
            }
        });
    }

    /**
     * 为ItemGridView控件生成适配器数据
     *
     * @param texts ItemGridView控件的文本内容列表
     * @return 标头对应的数据
     */
    public final ArrayList<HashMap<String, Object>> buildChannelItems(String[] texts) {
        //存放文本内容的ArrayList
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        // Builds one map per text, keyed by the same string the SimpleAdapter in getChildView
        // reads; the order of the texts becomes the cell order.
        for (int i = 0; i < texts.length; i++) {
            //设置一个Map负责保存文本内容
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("channel_gridview_item", texts[i]);
            items.add(map);
        }
        return items;
    }

    /**
     * 获取二级目录选中监听器
     */
    public static OnItemSelectedListener getListener(ExpandableCategoryAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 二级目录选中监听器的接口
     */
    public interface OnItemSelectedListener {
        void onSelect(String channel);
    }

    /**
     * 用来存储一级目录TextView标签和二级目录GrideView控件
     */
    public static class GroupViewHolder {
        public TextView title;
        public GridView grid;
    }
}
