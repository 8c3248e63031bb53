/*
 * Shows a list of courses as cards in a RecyclerView and reports which course the user tapped. The
 * list starts empty and is replaced whole by setCourses, which redraws every row. onBindViewHolder
 * reads the item at its position for title, people count, cover image and sale message, and loads
 * the cover with Picasso from a fixed prefix joined to the item's cover path. A tap on a row hands
 * that row's course to the listener stored by setListener or setOnCourseClickListener.
 */
package com.selrivel.tiku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.CourseListBean;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.VH> {

    private Context context;
    /**
     * Starts as an empty list so getItemCount is 0 before data arrives; setCourses stores the
     * caller's list itself, so later edits to that list show only after another notify.
     */
    private List<CourseListBean.DataBean.CoursesBean> courses;

    public CourseAdapter(Context context){
        this.context = context;
        courses = new ArrayList<>();
    }

    public interface OnCourseClickListener{
        void onCourseClick(CourseListBean.DataBean.CoursesBean coursesBean );
    }

    private OnCourseClickListener listener;

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setListener: both names write the one listener field, and the last call wins.
     */
    public void setOnCourseClickListener(OnCourseClickListener listener) {
        setListener(listener);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course,parent,false);
        return new VH(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        holder.title.setText(courses.get(position).getTitle());
        // Appending an empty string turns the number into text; an int passed straight to setText
        // would be read as a string resource id.
        holder.peopleCount.setText(courses.get(position).getPeopleCount() + "");
        // The cover path is appended to the prefix as is, with no separator added; fit() then
        // scales the image to the ImageView's measured size.
        RequestCreator request = Picasso.with(context).load("https://app.example" + courses.get(position).getCover());
        request.fit();
        request.into(holder.cover);
        holder.saleMsg.setText(courses.get(position).getSaleMsg());
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on text it cannot parse, which ends this bind.
        holder.saleMsg.setTextColor(Color.parseColor(courses.get(position).getSaleColor()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the course by the position captured when this row was bound.
                listener.onCourseClick(courses.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // setCourses can store a null list, so null reads as 0 rows.
        return courses == null ? 0 : courses.size();
    }

    public void setCourses(List<CourseListBean.DataBean.CoursesBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once, when the holder is created, so each bind only sets values.
     */
    public class VH extends RecyclerView.ViewHolder{

        private TextView saleMsg;
        private ImageView cover;
        private TextView title;
        private TextView peopleCount;
        private TextView countTip;

        public VH(@NonNull View itemView) {
            super(itemView);
            saleMsg = itemView.findViewById(R.id.tv_sale_msg);
            cover = itemView.findViewById(R.id.img_cover);
            title = itemView.findViewById(R.id.tv_title);
            peopleCount = itemView.findViewById(R.id.tv_people_count);
            countTip = itemView.findViewById(R.id.tv_count_tip);
        }
    }
}
