/*
 * Shows a course or class list whose header title depends on the "type" argument, with four sort
 * tabs along the top and a side drawer for two-level category filtering. Every tab click and the
 * drawer's confirm button swap a fresh CourseListItemNewFragment into the frame, passing the type,
 * a numeric click code and "asc" or "desc". The drawer's category grids come from the presenter:
 * opening the drawer asks for first-level categories, picking one asks for its children, and both
 * replies arrive through onData keyed by method name. The selection fields selectedFirstIndex,
 * selectedSecondIndex and selectedCateId are shared between the adapters' click handlers, their
 * bind code, and the reset and confirm buttons.
 */
package com.selrivel.tiku.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.adapter.QuickAdapter;
import com.selrivel.tiku.bean.CourseNextBean;

import app.common.android.util.LogUtil;
import app.common.android.util.SpUtils;
import app.common.android.util.ToastUtils;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//课程列表
public class CourseOrClassListFragment extends BaseFragment<TikuPresenter> implements ItemListener {
    @BindView(R.id.head_left)
    public ImageView headLeft;
    @BindView(R.id.head_center)
    public TextView headCenter;
    @BindView(R.id.courselist_ll_hotsell)
    public LinearLayout courselistLlHotsell;
    @BindView(R.id.courselist_ll_moods)
    public LinearLayout courselistLlMoods;
    @BindView(R.id.courselist_ll_price_img)
    public TextView courselistLlPriceImg;
    @BindView(R.id.courselist_ll_price)
    public LinearLayout courselistLlPrice;
    @BindView(R.id.courselist_ll_preparation_img)
    public TextView courselistLlPreparationImg;
    @BindView(R.id.courselist_ll_preparation)
    public LinearLayout courselistLlPreparation;
    @BindView(R.id.courselist_ll_hotsell_text)
    public TextView courselistLlHotsellText;
    @BindView(R.id.courselist_ll_moods_text)
    public TextView courselistLlMoodsText;
    @BindView(R.id.courselist_framelayout)
    public FrameLayout courselistFramelayout;
    @BindView(R.id.nav_view)
    public LinearLayout navView;
    @BindView(R.id.courselist_drawerlayout)
    public DrawerLayout courselistDrawerlayout;
    @BindView(R.id.course_list_choose_back)
    public TextView courseListChooseBack;
    @BindView(R.id.course_list_choose_rv)
    public RecyclerView courseListChooseRv;
    @BindView(R.id.course_list_choose_reset)
    public Button courseListChooseReset;
    @BindView(R.id.course_list_choose_true)
    public Button courseListChooseTrue;
    @BindView(R.id.course_list_choose_rv_next)
    public RecyclerView courseListChooseRvNext;

    public final String TAG = CourseOrClassListFragment.class.getName();

    /**
     * First-level categories in the drawer's upper grid; its items are replaced by onData when the
     * "getCourseNext" reply arrives.
     */
    public QuickAdapter<CourseNextBean.DataBean.CateBean> chooseAdapter;
    /**
     * Second-level categories for the chosen parent; replaced by onData on "getCourseNextNext" and
     * handed the emptied cateList by the reset button.
     */
    public QuickAdapter<CourseNextBean.DataBean.CateBean> chooseNextAdapter;
    /**
     * Read in onCreate; picks the header title, is passed unchanged to every list fragment, and
     * decides whether opening the drawer fetches categories.
     */
    public String listType;
    /**
     * Counts consecutive price-tab clicks; its parity picks ascending or descending, and each of
     * the other three tabs sets it back to 0.
     */
    public int sortClickCount = 0;

    public static Fragment newInstance() {
        CourseOrClassListFragment courseListFragment = new CourseOrClassListFragment();
        return courseListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_courselist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle and throws NullPointerException without one; a bundle
        // lacking "type" leaves listType null instead.
        listType = Objects.requireNonNull(getArguments()).getString("type");
        // The presenter reports back through onData and onError only because this fragment
        // is registered as its item listener here.
        presenter = createPresenter();
        presenter.setItemListener(this);
    }

    @Override
    public void initViews(View view) {
    }

    @OnClick(R.id.head_left)
    public void onViewClicked() {
        // Hands the header back arrow to the host activity's back handling; throws if the fragment
        // is no longer attached.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * Sets the title only for "course" and "class", so any other type keeps the layout's own text;
     * then gives both drawer grids two vertical columns, builds both adapters over cateList, and
     * loads the first list with click code 1, descending.
     */
    @Override
    public void setViewData(View view) {
        if (TextUtils.equals("course", listType)) {
            headCenter.setText("课程列表");
        }
        if (TextUtils.equals("class", listType)) {
            headCenter.setText("班级列表");
        }
        headLeft.setImageResource(R.mipmap.head_icon_back);
        // GridLayoutManager extends LinearLayoutManager, so the declared type can hold the
        // two-column grid.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        courseListChooseRv.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        courseListChooseRvNext.setLayoutManager(layoutManager2);
        // First-level categories. A click asks the presenter for that category's children; the
        // result fills chooseNextAdapter in onData.
        chooseAdapter = new QuickAdapter<CourseNextBean.DataBean.CateBean>(cateList) {
            @Override
            public int getItemLayout(int position) {
                return R.layout.course_choose_item;
            }

            @Override
            public void convert(MyViewHolder holder, CourseNextBean.DataBean.CateBean bean, int position) {
                holder.setText(R.id.course_choose_item_tv, bean.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's position at click time, which stays
                        // correct after items shift, unlike the position captured when the row was
                        // bound.
                        selectedFirstIndex = holder.getAdapterPosition();
                        // A new parent's children are picked afresh, so the old second-level
                        // choice is cleared.
                        selectedSecondIndex = -1;
                        selectedCateId = -1;
                        // Styles the tapped row at once; the notifyDataSetChanged below then
                        // rebinds every row from selectedFirstIndex, which also unhighlights the
                        // row chosen before.
                        holder.getView(R.id.course_choose_item_tv).setBackground(getResources().getDrawable(R.drawable.shape_choose_sell_select));
                        ((TextView) holder.getView(R.id.course_choose_item_tv)).setTextColor(Color.WHITE);
                        // The reply comes back to onData as "getCourseNextNext" and replaces the
                        // second-level grid's items.
                        presenter.getCourseNextNext(bean.getId());
                        notifyDataSetChanged();
                    }
                });
                // Both branches set background and text colour because a recycled holder keeps
                // whatever styling its previous row had.
                if (position == selectedFirstIndex) {
                    holder.getView(R.id.course_choose_item_tv).setBackground(getResources().getDrawable(R.drawable.shape_choose_sell_select));
                    ((TextView) holder.getView(R.id.course_choose_item_tv)).setTextColor(Color.WHITE);
                } else {
                    holder.getView(R.id.course_choose_item_tv).setBackground(getResources().getDrawable(R.drawable.shape_choose_sell));
                    ((TextView) holder.getView(R.id.course_choose_item_tv)).setTextColor(Color.BLACK);
                }
            }
        };
        chooseNextAdapter = new QuickAdapter<CourseNextBean.DataBean.CateBean>(cateList) {
            @Override
            public int getItemLayout(int position) {
                return R.layout.course_choose_item;
            }

            @Override
            public void convert(MyViewHolder holder, CourseNextBean.DataBean.CateBean bean, int position) {
                holder.setText(R.id.course_choose_item_tv, bean.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the second-level index and id change here; the parent choice in
                        // selectedFirstIndex is kept.
                        selectedSecondIndex = holder.getAdapterPosition();
                        holder.getView(R.id.course_choose_item_tv).setBackground(getResources().getDrawable(R.drawable.shape_choose_tuijian_select));
                        ((TextView) holder.getView(R.id.course_choose_item_tv)).setTextColor(Color.WHITE);
                        // This id is what the confirm button checks and stores; -1 means no
                        // second-level category is chosen.
                        selectedCateId = bean.getId();
                        notifyDataSetChanged();
                    }
                });
                if (position == selectedSecondIndex) {
                    holder.getView(R.id.course_choose_item_tv).setBackground(getResources().getDrawable(R.drawable.shape_choose_tuijian_select));
                    ((TextView) holder.getView(R.id.course_choose_item_tv)).setTextColor(Color.WHITE);
                } else {
                    holder.getView(R.id.course_choose_item_tv).setBackground(getResources().getDrawable(R.drawable.shape_choose_sell));
                    ((TextView) holder.getView(R.id.course_choose_item_tv)).setTextColor(Color.BLACK);
                }
            }
        };
        courseListChooseRv.setAdapter(chooseAdapter);
        courseListChooseRvNext.setAdapter(chooseNextAdapter);
        replaceListFragment(listType, 1, "desc");
    }

    @Override
    public void initData(View view) {

    }

    /**
     * -1 means no row is selected; the indices are positions in each adapter's current items.
     */
    public int selectedFirstIndex = -1;
    public int selectedSecondIndex = -1;
    public int selectedCateId = -1;
    /**
     * Both adapters start over this one list; the reset button clears it and gives it to the
     * second-level adapter.
     */
    public List<CourseNextBean.DataBean.CateBean> cateList = new ArrayList<>();

    /**
     * Handles the four sort tabs and three drawer buttons. Price example: with the count at 0, the
     * first price click makes it 1 (odd) and loads click code 3 ascending with the low-to-high
     * icon; the next makes it 2 (even) and loads descending; tapping hot-sell in between resets it
     * to 0, so the following price click starts ascending again.
     */
    @OnClick({R.id.courselist_ll_hotsell, R.id.courselist_ll_moods, R.id.courselist_ll_price, R.id.courselist_ll_preparation, R.id.course_list_choose_back, R.id.course_list_choose_reset, R.id.course_list_choose_true})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.courselist_ll_hotsell:
                sortClickCount = 0;
                setDrawableRight(R.drawable.price_no, courselistLlPriceImg);
                // Hot-sell text turns red; moods text, price label and filter label turn black,
                // and the price icon returns to its neutral state.
                setTabTextColors(courselistLlHotsellText, Color.RED, courselistLlMoodsText, courselistLlPriceImg, courselistLlPreparationImg, Color.BLACK);
                setDrawableRight(R.drawable.chooses02, courselistLlPreparationImg);
                replaceListFragment(listType, 1, "desc");
                break;
            case R.id.courselist_ll_moods:
                sortClickCount = 0;
                setDrawableRight(R.drawable.price_no, courselistLlPriceImg);
                setTabTextColors(courselistLlMoodsText, Color.RED, courselistLlHotsellText, courselistLlPriceImg, courselistLlPreparationImg, Color.BLACK);
                setDrawableRight(R.drawable.chooses02, courselistLlPreparationImg);
                replaceListFragment(listType, 2, "desc");
                break;
            case R.id.courselist_ll_price:
                ++sortClickCount;
                setTabTextColors(courselistLlMoodsText, Color.BLACK, courselistLlHotsellText, courselistLlPreparationImg, courselistLlPriceImg, Color.RED);
                if (sortClickCount % 2 == 0) {
                    setDrawableRight(R.drawable.price_height_to_low, courselistLlPriceImg);
                    replaceListFragment(listType, 3, "desc");
                } else {
                    setDrawableRight(R.drawable.price_low_to_height, courselistLlPriceImg);
                    replaceListFragment(listType, 3, "asc");
                }
                setDrawableRight(R.drawable.chooses02, courselistLlPreparationImg);
                break;
            case R.id.courselist_ll_preparation:
                sortClickCount = 0;
                setDrawableRight(R.drawable.price_no, courselistLlPriceImg);
                setDrawableRight(R.drawable.chooses03, courselistLlPreparationImg);
                setTabTextColors(courselistLlPreparationImg, Color.RED, courselistLlMoodsText, courselistLlHotsellText, courselistLlPriceImg, Color.BLACK);
                // Opening the drawer requests categories only for the "course" type, using the
                // "pid" value stored in SpUtils.
                courselistDrawerlayout.openDrawer(navView);
                if (listType.equals("course")) {
                    // The reply arrives in onData as "getCourseNext" and fills the first-level
                    // grid.
                    presenter.getCourseNext(SpUtils.get("pid"));
                }
                if (listType.equals("class")) {
                }
                break;

            case R.id.course_list_choose_back:
                courselistDrawerlayout.closeDrawer(navView);
                break;
            case R.id.course_list_choose_reset:
                // Empties the second-level list, clears both indices and the chosen id, and
                // rebinds the first-level grid so no row stays highlighted.
                cateList.clear();
                chooseNextAdapter.setItems(cateList);
                selectedCateId = -1;
                selectedFirstIndex = -1;
                selectedSecondIndex = -1;
                chooseAdapter.notifyDataSetChanged();
                break;
            case R.id.course_list_choose_true:
                // Confirm needs a second-level choice; choosing only a parent leaves
                // selectedCateId at -1, so a prompt is shown and the drawer stays open.
                if (selectedCateId == -1) {
                    ToastUtils.showToast("请选择分类");
                    return;
                }
                // The chosen id is stored as a string under "currentcateid" before the list
                // fragment with click code 4 is created.
                SpUtils.put("currentcateid", String.valueOf(selectedCateId));
                replaceListFragment(listType, 4, "desc");
                courselistDrawerlayout.closeDrawer(navView);
                break;
        }
    }


    /**
     * Replaces whatever list fragment the frame holds with a new one. Returns without effect when
     * getFragmentManager gives null, as it does for a fragment not attached to an activity; commit
     * schedules the transaction rather than running it at once.
     */
    public final void replaceListFragment(String type, int click, String sort) {
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment fragment = CourseListItemNewFragment.newInstance(type, click, sort);
        transaction.replace(R.id.courselist_framelayout, fragment);
        transaction.commit();
    }

    /**
     * Called from onCreate before setItemListener, so the listener is attached to the presenter
     * this returns.
     */
    public TikuPresenter createPresenter() {
        return new TikuPresenter(null, this);
    }


    @Override
    public void onError(ExceptionHandler.ApiException e) {
        // API failures are only logged under TAG; the drawer grids keep their previous items.
        LogUtil.log(TAG, e.message);
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object o, String methodName) {
        // Dispatches on the presenter's method name and ignores any other name; each reply is cast
        // to CourseNextBean and its cate list replaces the matching adapter's items.
        switch (methodName) {
            case "getCourseNext":
                CourseNextBean data = (CourseNextBean) o;
                chooseAdapter.setItems(data.getData().getCate());
                break;
            case "getCourseNextNext":
                CourseNextBean data2 = (CourseNextBean) o;
                chooseNextAdapter.setItems(data2.getData().getCate());
                break;
        }
    }

    //设置选中tab文字颜色
    public final void setTabTextColors(TextView textView, int color, TextView textView1, TextView textView2, TextView textView3, int color3) {
        // The first view gets color, the next two always get black and the last gets color3.
        // Example: the price tab passes moods, hot-sell and filter texts first with black, and the
        // price label last with red.
        textView.setTextColor(color);
        textView1.setTextColor(Color.BLACK);
        textView2.setTextColor(Color.BLACK);
        textView3.setTextColor(color3);
    }

    //设置指定tab图片位置
    public final void setDrawableRight(int resId, TextView textView) {
        Drawable drawableRight = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not appear.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawableRight, null);
    }
}
