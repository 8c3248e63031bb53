package com.selrivel.tiku;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import e.o.a.b.a.j_2;
import e.o.a.b.e.b_2;
import e.o.a.b.e.d_2;

public class Main2Activity extends AppCompatActivity {

    public SmartRefreshLayout refreshLayout;

    /**
     * Must run after setContentView, because the lookups need the inflated layout and onCreate
     * uses refreshLayout right after.
     */
    public final void initView() {
        ClassicsHeader classicsHeader = (ClassicsHeader) findViewById(R.id.classics_header);
        ClassicsFooter classicsFooter = (ClassicsFooter) findViewById(R.id.classics_footer);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        initView();
        // Both listeners only pass 2000 back to the layout they receive; neither one loads data.
        refreshLayout.a(new d_2() {
            @Override
            public void a(j_2 layout) {
                layout.a(2000);
            }
        });
        refreshLayout.a(new b_2() {
            @Override
            public void b(j_2 layout) {
                layout.b(2000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
