/*
 * Computes spacing around each item of a RecyclerView. getItemOffsets picks one of four offset
 * rules from the layout manager's type, orientation and span count, and that rule writes the
 * item's left, top, right and bottom insets into outRect. Outer edges get the four edge offsets.
 * Items side by side are separated by spacing, split in half with one half on each neighbour.
 * verticalSpacing is added once, on top of each item that has another item above it. The public
 * fields are read on every call, so changes take effect at the next layout pass.
 */
package com.selrivel.tiku.download.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CommonItemDecoration extends RecyclerView.ItemDecoration{
    // 左边 距离
    public int leftOffset;
    // 右边 距离
    public int rightOffset;
    // 上边 距离
    public int topOffset;
    // 下边 距离
    public int bottomOffset;
    // 水平 间距
    public int spacing;
    // 垂直 间距
    public int verticalSpacing;

    // 设置水平的 GridLayoutManager 布局的分割线
    public final void setGridHorizontalOffsets(Rect outRect, int position, int itemCount, int spanCount) {
        // columnCount is the ceiling of itemCount / spanCount; for example, 7 items over 3 rows
        // give 2 full columns plus 1 partial, so 3.
        int residue = itemCount % spanCount;
        int columnCount = itemCount / spanCount + (residue == 0 ? 0 : 1); // 列数
        // 当前item 所在的 列
        int curColumn = position / spanCount;
        // 当前 item 所在的 行
        int curRow = (position + 1) % spanCount;
        // When spanCount is at least 2, 1 marks the first item in a column and 0 the last. For
        // example, with 7 items and 3 rows, position 5 has curColumn 1 and curRow 0, so it gets
        // spacing/2 left and right, verticalSpacing on top and bottomOffset below.
        if (curRow == 1) {
            outRect.set((curColumn == 0 ? leftOffset : spacing / 2), topOffset,
                    (curColumn == columnCount - 1 ? rightOffset : spacing / 2), 0);
        } else if (curRow == 0) {
            outRect.set((curColumn == 0 ? leftOffset : spacing / 2), verticalSpacing,
                    (curColumn == columnCount - 1 ? rightOffset : spacing / 2), bottomOffset);
        } else {
            outRect.set((curColumn == 0 ? leftOffset : spacing / 2), verticalSpacing,
                (curColumn == columnCount - 1 ? rightOffset : spacing / 2), 0);
        }
    }

    // 设置水平的 LinearLayoutManager 布局的分割线
    public final void setHorizontalOffsets(Rect outRect, int position, int itemCount) {
        // A single item takes this branch, so it gets leftOffset but spacing/2 rather than
        // rightOffset on its right.
        if (position == 0) {
            outRect.set(leftOffset, topOffset, spacing / 2, bottomOffset);
        } else if (position == itemCount - 1) {
            outRect.set(spacing / 2, topOffset, rightOffset, bottomOffset);
        } else {
            outRect.set(spacing / 2, topOffset, spacing / 2, bottomOffset);
        }
    }
    // 设置垂直的 GridLayoutManager 布局的分割线
    public final void setGridVerticalOffsets(Rect outRect, int position, int itemCount, int spanCount) {
        // With 7 items and 3 columns, rowCount is 3. Position 6 has curRow 2, the last row, and
        // curColumn 1, the first column, so it gets leftOffset, verticalSpacing on top, spacing/2
        // on the right and bottomOffset below.
        int residue = itemCount % spanCount;
        int rowCount = itemCount / spanCount + (residue == 0 ? 0 : 1);
        int curRow = position / spanCount;
        int curColumn = (position + 1) % spanCount;
        if (curColumn == 1) {
            outRect.set(leftOffset, (curRow == 0 ? topOffset : verticalSpacing), spacing / 2,
                    (curRow == rowCount - 1 ? bottomOffset : 0));
        } else if (curColumn == 0) {
            outRect.set(spacing / 2, (curRow == 0 ? topOffset : verticalSpacing), rightOffset,
                    (curRow == rowCount - 1 ? bottomOffset : 0));
        } else {
            outRect.set(spacing / 2, (curRow == 0 ? topOffset : verticalSpacing), spacing / 2,
                    (curRow == rowCount - 1 ? bottomOffset : 0));
        }
    }
    // 设置垂直的 LinearLayoutManager 布局的分割线
    public final void setVerticalOffsets(Rect outRect, int position, int itemCount) {
        // A single item takes this branch, so it gets topOffset but no bottomOffset.
        if (position == 0) {
            outRect.set(leftOffset, topOffset, rightOffset, 0);
        } else if (position == itemCount - 1) {
            outRect.set(leftOffset, verticalSpacing, rightOffset, bottomOffset);
        } else {
            outRect.set(leftOffset, verticalSpacing, rightOffset, 0);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so StaggeredGridLayoutManager and other managers end with
        // no offsets.
        super.getItemOffsets(outRect, view, parent, state);
        int curPos = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or
        // grids would take the linear rules.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            if (GridLayoutManager.VERTICAL == gridLayoutManager.getOrientation()) {
                // A one-span grid lays items out like a list, so it reuses the linear rules.
                if (spanCount == 1) {
                    setVerticalOffsets(outRect, curPos, itemCount);
                } else {
                    setGridVerticalOffsets(outRect, curPos, itemCount, spanCount);
                }
            } else if (gridLayoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (spanCount == 1) {
                    setHorizontalOffsets(outRect, curPos, itemCount);
                } else {
                    setGridHorizontalOffsets(outRect, curPos, itemCount, spanCount);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (LinearLayoutManager.VERTICAL == linearLayoutManager.getOrientation()) {
                setVerticalOffsets(outRect, curPos, itemCount);
            } else if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                setHorizontalOffsets(outRect, curPos, itemCount);
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {

        }
    }
}
