// Stand-in for the ViewPagerIndicator library's tab strip (com.shizhefei.view.indicator.RecyclerIndicatorView);
// ViewPagerIndicator is not served.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/** A horizontal row of the adapter's tab views; the scroll bar is drawn under the selected one. */
public class RecyclerIndicatorView extends RecyclerView implements Indicator {
    private IndicatorAdapter adapter;
    private int selected;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        super.setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(new FrameLayout(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                FrameLayout tabHolder = (FrameLayout) holder.itemView;
                View convertView = tabHolder.getChildCount() > 0 ? tabHolder.getChildAt(0) : null;
                View tab = adapter.getViewForTab(position, convertView, tabHolder);
                if (tab != convertView) {
                    tabHolder.removeAllViews();
                    tabHolder.addView(tab);
                }
                tabHolder.setOnClickListener(view -> {
                    int preSelect = selected;
                    setCurrentItem(holder.getAdapterPosition(), true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(tab, selected, preSelect);
                    }
                });
                if (onTransitionListener != null) {
                    // Only 0 or 1 is given here, when the row is bound, unlike the library, whose
                    // tabs blend through the values between while the pager scrolls.
                    onTransitionListener.onTransition(tab, position, position == selected ? 1 : 0);
                }
            }

            @Override
            public int getItemCount() {
                return adapter == null ? 0 : adapter.getCount();
            }
        });
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        selected = 0;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        selected = item;
        getAdapter().notifyDataSetChanged();
        if (anim) {
            smoothScrollToPosition(item);
        } else {
            scrollToPosition(item);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        onTransitionListener = listener;
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getLayoutManager().findViewByPosition(selected);
        if (scrollBar != null && tab != null) {
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }
}
