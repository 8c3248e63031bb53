/*
 * Hosts a pull-to-refresh layout whose refresh and load-more handlers load nothing and only close
 * their indicator after 2000 ms. initView looks views up, so it has to run after setContentView
 * and before listeners are attached to refreshLayout, as onCreate does.
 */
package com.selrivel.tiku;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class Main2Activity extends AppCompatActivity {

    public SmartRefreshLayout refreshLayout;

    public final void initView() {
        ClassicsHeader classicsHeader = findViewById(R.id.classics_header);
        ClassicsFooter classicsFooter = findViewById(R.id.classics_footer);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        initView();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // finishRefresh(2000) ends the header animation after a 2000 ms delay, and
                // finishLoadMore below does the same for the footer.
                layout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                layout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
