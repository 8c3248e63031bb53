/*
 * Shows a two-pane category picker, with section names on the left and categories on the right,
 * and keeps the panes in step in both directions. A tap on a left row scrolls the right list to
 * that section's stored position. Scrolling the right list moves the left highlight whenever the
 * first visible row is a stored section start. setupAdapters sends the category request, and
 * onData fills the three parallel lists and hands them to the adapters. Tapping a category on the
 * right replaces this fragment in host_activity_fm with ChooseTikuProgectFragment.
 */
package com.selrivel.tiku.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrivel.tiku.Base.BaseFragment;
import com.selrivel.tiku.R;
import com.selrivel.tiku.bean.CategoryBean;

import app.adapter.CategoryAdapter;
import app.adapter.StringListAdapter;
import app.listener.IndexTextListener;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChangeTikuFragment extends BaseFragment<TikuPresenter> implements ItemListener {
    public ListView leftListView;
    public ListView rightListView;
    public StringListAdapter leftAdapter;
    public CategoryAdapter rightAdapter;
    /**
     * Three parallel lists filled together in onData. Entry k of each list belongs to the
     * same top-level category.
     */
    public List<String> sectionNames = new ArrayList<>();
    public List<CategoryBean.DataBean> categories = new ArrayList<>();;
    public List<Integer> sectionPositions = new ArrayList<>();;
    public TextView sectionTitle;
    /**
     * Left-list index last set by scrolling. It starts at 0, and the left tap handler never
     * updates it.
     */
    public int selectedIndex;
    public TextView headCenter;
    public ImageView headLeft;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_tiku_old;
    }

    @Override
    public void initViews(View root) {
        leftListView = root.findViewById(R.id.left_listview);
        sectionTitle = root.findViewById(R.id.section_title);
        rightListView = root.findViewById(R.id.right_listview);
        headCenter = root.findViewById(R.id.head_center);
        headCenter.setText("\u8bf7\u9009\u62e9\u9879\u76ee");
        headLeft = root.findViewById(R.id.head_left);
        headLeft.setImageResource(R.mipmap.ic_head_back);
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });



        // position indexes both sectionNames and sectionPositions, which onData always grows
        // together. The handler therefore relies on onData having filled them.
        leftListView.setOnItemClickListener((parent, view, position, id) -> {
            leftAdapter.setSelectedPosition(position);
            leftAdapter.notifyDataSetInvalidated();
            //根据左边的项自动滚到右侧适当的分组
            sectionTitle.setText(sectionNames.get(position));
            rightListView.setSelection(sectionPositions.get(position));
        });

        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Holds the latest state reported by onScrollStateChanged. Its start value of 0 equals
            // SCROLL_STATE_IDLE, so onScroll calls made before any user scroll, such as during the
            // first layout, are ignored.
            public int scrollState;

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollState == SCROLL_STATE_IDLE) {//列表没有滚动的时候直接返回
                    return;
                }

                // 判断当前第一个项是第几个标题项
                int index = sectionPositions.indexOf(firstVisibleItem);
                // indexOf returns -1 when the top row is not a section start, and that case leaves
                // the selection alone. Example: with positions [0,1,2] and top row 1, index
                // becomes 1, so left row 1 is highlighted and its name shown.
                if (selectedIndex != index && index >= 0) {//参考上面的点击事件
                    selectedIndex = index;
                    sectionTitle.setText(sectionNames.get(selectedIndex));
                    //设置左边的选中项
                    leftAdapter.setSelectedPosition(selectedIndex);
                    leftAdapter.notifyDataSetInvalidated();
                }
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }
        });

    }

    @Override
    public void initData(View root) {

    }

    @Override
    public void setViewData(View root) {
        setupAdapters(root);

    }

    /**
     * Sends the category request and attaches both adapters. The reply fills them in onData.
     */
    public final void setupAdapters(View root) {
        // The presenter is built here rather than in onCreate, and getApi(this) is called on it
        // before the category request is sent.
        presenter = createPresenter();
        presenter.getApi(this);
        presenter.getProgectItemName();

        leftAdapter = new StringListAdapter(getActivity());
        leftListView.setAdapter(leftAdapter);
        rightAdapter = new CategoryAdapter(getContext());
        rightListView.setAdapter(rightAdapter);
        // The tapped row's index and text go into the new fragment's arguments as the strings "id"
        // and "title".
        rightAdapter.setListener(new IndexTextListener() {
            @Override
            public void onIndexText(int index, String text) {

                //跳转
                Bundle bundle=new Bundle();
                bundle.putString("id", String.valueOf(index));
                bundle.putString("title",text);
                 BaseFragment  newFragment =ChooseTikuProgectFragment.newInstance();
                 newFragment.setArguments(bundle);
                // commitNow performs the replacement before it returns instead of queuing it.
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.host_activity_fm, newFragment).commitNow();
            }
        });
    }
    @Override
    public TikuPresenter createPresenter() {
        return new TikuPresenter(null, this);
    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {

    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object bean, String tag) {
        CategoryBean data= (CategoryBean) bean;
        // TextUtils.equals treats a null status code as not equal, so a missing code takes the
        // toast branch.
        if (TextUtils.equals("200",data.getStatus_code())){
            LogUtils.d("onSuccess",data.toString());
            for (int i=0;i<data.getData().size();i++){
              CategoryBean.DataBean dataBean=  data.getData().get(i);
              // Only a null children list skips an entry; an empty list is still added as a
              // section. Example: for children null, [], [x], the second and third entries become
              // sections 0 and 1.
              if (dataBean.getChildren()==null){
              }else {
                  sectionNames.add(dataBean.getText());
                  // The recorded position is categories.size() before the add. Since each section
                  // adds exactly one category, the positions run 0, 1, 2 and match each category's
                  // index in categories.
                  sectionPositions.add(categories.size());
                  categories.add(dataBean);
              }
            }
            //设置右侧选中在第一项
           if (!sectionNames.isEmpty()) sectionTitle.setText(sectionNames.get(0));
            leftAdapter.setItems(sectionNames);
            rightAdapter.setItems(categories);
        }else {
            ToastUtils.showLong("\u8bf7\u6c42\u5f02\u5e38");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
