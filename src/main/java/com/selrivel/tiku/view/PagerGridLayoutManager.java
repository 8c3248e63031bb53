/*
 * Positions items in rows x columns cells on pages that are each one view-size long, scrolling
 * along one axis, and tracks scrolling as a single pixel offset. onLayoutChildren and scrollBy
 * clamp the offset to the pages that exist and call fill(), which lays out only the two pages that
 * can be on screen. The current page is derived from the offset by rounding. The listener hears
 * page-count changes on layout, the nearest page on every scroll step, and the settled page on
 * layout and when scrolling stops.
 */
package com.selrivel.tiku.view;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out in pages of rows x columns cells, page after page along the orientation.
 * Each page is as large as the RecyclerView, so 9 items in pages of 2 x 4 make two pages, the
 * second holding one item in its top-left cell.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * These orientation values are the reverse of RecyclerView's own HORIZONTAL and VERTICAL, so
     * pass these constants rather than RecyclerView's.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * rows and columns must be positive, because positions and cell sizes are divided by them.
     */
    public int rows;
    public int columns;
    public int orientation;
    /**
     * How far the pages are scrolled along the orientation, in pixels.
     */
    public int offset;
    public int pageCount;
    /**
     * The page last reported to onPageSelected.
     */
    public int selectedPage;
    public PageChangeListener listener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    public void setPageListener(PageChangeListener listener) {
        setPageChangeListener(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A ceiling division: 9 items in pages of 8 give (9 + 7) / 8 = 2 pages, and no items give
        // 0.
        int count = (getItemCount() + getPageItemCount() - 1) / getPageItemCount();
        if (count != pageCount) {
            pageCount = count;
            if (listener != null)
                listener.onPageCountChanged(count);
        }
        // Keeps the offset within the last page after the items or the size change; with 0 pages
        // the upper bound is negative, and max brings it to 0.
        offset = Math.max(0, Math.min(offset, (pageCount - 1) * getPageLength()));
        fill(recycler);
        // selectedPage starts at 0, so a first layout that lands on page 0 reports no
        // onPageSelected.
        updateCurrentPage();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    public final int scrollBy(int distance, RecyclerView.Recycler recycler) {
        // Clamped like layout, so near an end less is consumed than was asked. For example, with
        // page length 1000, 2 pages, offset 900 and distance 300, the target is 1000 and 100 is
        // consumed. RecyclerView sees the edge from that shortfall.
        int target = Math.max(0, Math.min(offset + distance, (pageCount - 1) * getPageLength()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        if (listener != null)
            listener.onPageScrolled(getCurrentPage());
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Reports the settled page whenever motion stops, including after a snap.
        if (state == RecyclerView.SCROLL_STATE_IDLE)
            updateCurrentPage();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Gives -1, 0 or 1 along the scrolling axis, pointing towards the page that holds the
        // target.
        int direction = Integer.signum(getDistanceToPage(targetPosition));
        return canScrollHorizontally() ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * Lays out the pages the view can show at this offset: the one it starts in and the next.
     * Views scrolled out of sight go back to the recycler.
     */
    public final void fill(RecyclerView.Recycler recycler) {
        // Every view first goes to scrap. Views laid out again are taken back from scrap, and
        // those left over are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division leaves any remainder pixels unused at the right and bottom.
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        // Guarded so that nothing is divided by 0 before the view has been measured.
        int firstPage = getPageLength() == 0 ? 0 : offset / getPageLength();
        // Two pages are enough to cover the view at any offset, because a page is exactly one view
        // long.
        int end = Math.min(getItemCount(), (firstPage + 2) * getPageItemCount());
        for (int position = firstPage * getPageItemCount(); position < end; position++) {
            int page = position / getPageItemCount();
            int cell = position % getPageItemCount();
            // Cells run in row-major order: with 4 columns, cell 5 is in row 1, column 1.
            int left = getPaddingLeft() + cell % columns * cellWidth;
            int top = getPaddingTop() + cell / columns * cellHeight;
            // Shifts the cell along the scrolling axis by its page's distance from the start,
            // minus the scroll offset.
            if (canScrollHorizontally())
                left += page * getPageLength() - offset;
            else
                top += page * getPageLength() - offset;
            View view = recycler.getViewForPosition(position);
            addView(view);
            // The space passed as used leaves exactly one cell's width and height for the child to
            // measure into.
            measureChildWithMargins(view, width - cellWidth, height - cellHeight);
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight);
        }
        // Copied because recycleView removes holders from the scrap list while it is being
        // iterated.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap)
            recycler.recycleView(holder.itemView);
    }

    public final void updateCurrentPage() {
        int page = getCurrentPage();
        if (page != selectedPage) {
            selectedPage = page;
            if (listener != null)
                listener.onPageSelected(page);
        }
    }

    /**
     * The page that covers most of the view.
     */
    public int getCurrentPage() {
        // Uses rounding: with page length 1000, offset 1600 gives page 2 and offset 1400 gives
        // page 1.
        return getPageLength() == 0 ? 0 : Math.round(offset / (float) getPageLength());
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageItemCount() {
        return rows * columns;
    }

    /**
     * How far the view must scroll for the page holding the position to fill it.
     */
    public int getDistanceToPage(int position) {
        // For example, position 9 in pages of 8, with page length 1000 at offset 300, gives 1 *
        // 1000 - 300 = 700. The result is negative when the page lies before the offset.
        return position / getPageItemCount() * getPageLength() - offset;
    }

    /**
     * The first page the view shows part of.
     */
    public int getFirstVisiblePage() {
        // Truncates where getCurrentPage rounds, so offset 1600 with length 1000 gives page 1
        // here.
        return getPageLength() == 0 ? 0 : offset / getPageLength();
    }

    /**
     * The content size along the scrolling axis, which is 0 before the view is measured.
     */
    public final int getPageLength() {
        return canScrollHorizontally() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Page callbacks; a listener overrides the ones it needs.
     */
    public interface PageChangeListener {
        /**
         * The settled page after a scroll or a layout.
         */
        void onPageSelected(int page);

        /**
         * The nearest page while scrolling.
         */
        default void onPageScrolled(int page) {
        }

        /**
         * Called from layout when the number of pages changes, before fill() runs.
         */
        default void onPageCountChanged(int pageCount) {
        }
    }
}
