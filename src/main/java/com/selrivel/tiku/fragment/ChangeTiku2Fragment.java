/*
 * Lists exam categories in an expandable list and opens the detail screen for the one the user
 * picks. setViewData creates the presenter and requests the category list. onData caches the reply
 * with RxCache and, when status_code is "200", copies its items into dataList. initCategoryList
 * sets up the list so that only one group is open at a time. The adapter's selection callback
 * looks up the chosen title in dataList, saves its id and name as "pid" and "pid_name", and starts
 * HostActivity with the item and "changetikudetail".
 */
package com.selrivel.tiku.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.HostActivity;
import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.CategoryBean;

import app.adapter.ExpandableCategoryAdapter;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler.ApiException;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

import rxcache.RxCache;
import rxcache.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ChangeTiku2Fragment extends BaseFragment<TikuPresenter> implements ItemListener{
    @BindView(R.id.head_left)
    public ImageView mHeadLeft;
    @BindView(R.id.head_center)
    public TextView mHeadCenter;
    @BindView(R.id.expandablelistview)
    public ExpandableListView mExpandablelistview;
    /**
     * Stays null until a successful reply arrives; selections made before then are ignored.
     */
    public List<CategoryBean.DataBean>  dataList;
    /**
     * Log tag for onError.
     */
    public final String TAG = ChangeTiku2Fragment.class.getName();

    public TikuPresenter createPresenter() {
        return new TikuPresenter(null,this);
    }

    public static BaseFragment newInstance() {
        ChangeTiku2Fragment fragment = new ChangeTiku2Fragment();
        return fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy; the field is still null if no successful reply arrived.
        if (dataList != null) {
            dataList.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
    }

    @Override
    public void initViews(View view) {
        initCategoryList(view);
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void setViewData(View view) {
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.getProgectItemName();
    }

    public final void initCategoryList(View view) {
        mHeadCenter.setText("选择报考类别");
        //控制箭头图标
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Puts the arrow near the right edge. The dimension, already in pixels, is passed through
        // dp2px again: e.g. a 1080-pixel screen, a 10-pixel dimension and density 3 give 30, so
        // the left bound is 1050.
        mExpandablelistview.setIndicatorBounds(screenWidth-SizeUtils.dp2px(getResources().getDimension(R.dimen.get_paper_item_tag_text_padding)),0);
        ExpandableCategoryAdapter adapter = new ExpandableCategoryAdapter(getActivity());
        mExpandablelistview.setAdapter(adapter);
        // The first group is opened before the expand listener below is set, so this expansion
        // does not run the collapse loop.
        mExpandablelistview.expandGroup(0);
        mExpandablelistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Expanding a group collapses every other one, so at most one group is open at a time.
            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = adapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        mExpandablelistview.collapseGroup(i);
                    }
                }
            }
        });
        // Both click listeners return false, which leaves the list's own handling in place, so
        // taps on a group still expand and collapse it.
        mExpandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        mExpandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        adapter.setListener(new ExpandableCategoryAdapter.OnItemSelectedListener() {
            @Override
            public void onSelect(String titleText) {
                if(dataList == null)
                    return;
                // Every item whose text equals the title starts an activity, and the last match's
                // id and name are the ones left in the preferences.
                for (CategoryBean.DataBean d : dataList) {
                    if(TextUtils.equals(d.getText(),titleText)){
                        SPStaticUtils.put("pid",String.valueOf(d.getId()));
                        SPStaticUtils.put("pid_name",String.valueOf(d.getText()));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("examname",d);
                        bundle.putString("choosetype","changetikudetail");
                        ActivityUtils.startActivity(bundle, HostActivity.class);
                    }
                }

            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onData(Object data, String tag) {
        // The cast assumes the presenter delivers a CategoryBean here. The reply is cached under
        // "getProgectItemName" before its status is checked, and a failed save only prints its
        // stack trace.
        CategoryBean categories = (CategoryBean) data;
        RxCache.getDefault().save("getProgectItemName", categories, 10000L).compose(RxSchedulers.ioToMain()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                o.booleanValue();
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        if(TextUtils.equals("200",categories.getStatus_code())){
            LogUtils.d("onSuccess",categories.toString());
            dataList = new ArrayList<>();
            dataList.addAll(categories.getData());
        }else {
            // Any other status shows a toast and leaves dataList as it was.
            ToastUtils.showLong("请求异常");
        }

    }

    @Override
    public void onError(ApiException e) {
        // Errors are only logged; nothing is shown to the user.
        LogUtils.d(TAG,e.message);
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_tiku;
    }
}
