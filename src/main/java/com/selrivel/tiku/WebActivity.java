/*
 * Fetches one article through TikuPresenter and shows it. The "title" extra is set at once, then
 * replaced by the title from the reply. The "type" extra chooses the request, and onData tells the
 * replies apart by tag: a typed NewsItemTiKu for the quiz host and raw JSON for the learnsite
 * host. Both paths end in showArticle, which renders the body as HTML. The optional web_more link
 * opens HostActivity on the all-news list.
 */
package com.selrivel.tiku;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivel.tiku.Base.BaseActivity;
import com.selrivel.tiku.bean.NewsItemTiKu;

import app.api.request.TikuPresenter;
import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

/**
 * One article. Extras: "type" 3 for an article of the quiz host or 1 for one of the learnsite host, its "id", the
 * "title" when the caller has it, and "isshowbottom" to offer all the news below the article.
 */
public class WebActivity extends BaseActivity<TikuPresenter> implements View.OnClickListener, ItemListener {

    public TextView titleView, bodyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean isTouchAllowed() {
        return false;
    }

    public TikuPresenter createPresenter() {
        return new TikuPresenter(this, null);
    }

    @Override
    public void initView() {
        super.initView();
        ImageView headLeft = findViewById(R.id.head_left);
        headLeft.setImageResource(R.drawable.icon_back);
        headLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.head_center)).setText(R.string.news_detail);
        titleView = (TextView) findViewById(R.id.web_title);
        bodyView = (TextView) findViewById(R.id.web_body);
        // This may be null when the caller has no title; the fetched title overwrites it later.
        titleView.setText(getIntent().getStringExtra("title"));
        View moreView = findViewById(R.id.web_more);
        moreView.setVisibility(getIntent().getBooleanExtra("isshowbottom", false) ? View.VISIBLE : View.GONE);
        moreView.setOnClickListener(this);

        presenter = createPresenter();
        presenter.attachView(this);
        String id = getIntent().getStringExtra("id");
        // Any type other than 1 takes the quiz-host request, including a missing extra, which
        // defaults to 3.
        if (getIntent().getIntExtra("type", 3) == 1) {
            presenter.getNewsInformationItemBody(id);
        } else {
            // The quiz-host request takes its id inside a map, while the learnsite request takes
            // it as a bare string.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", id);
            presenter.getNewsItemTiKu(map);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.web_more:
                Bundle bundle = new Bundle();
                bundle.putString("choosetype", "allnews");
                // Unlike the back arrow, this keeps the article on the back stack under the news
                // list.
                ActivityUtils.startActivity(bundle, HostActivity.class);
                break;
        }
    }

    public final void showArticle(String title, String body) {
        titleView.setText(title);
        // Html.fromHtml produces styled text only, so images in the body are not loaded and
        // scripts do not run.
        bodyView.setText(Html.fromHtml(body));
    }

    @Override
    public void onData(Object data, String tag) {
        switch (tag) {
            case "getNewsItemTiKu":
                NewsItemTiKu news = (NewsItemTiKu) data;
                // A reply without data shows its message instead, and the title from the extra
                // stays on screen.
                if (news.getData() == null) {
                    ToastUtils.showShort(news.getMessage());
                    return;
                }
                showArticle(news.getData().getTitle(), news.getData().getBody());
                break;
            case "getNewsInformationItemBody":
                JsonObject article = new JsonParser().parse(data.toString()).getAsJsonObject();
                showArticle(article.get("title").getAsString(), article.get("body").getAsString());
                break;
        }
    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onError(ExceptionHandler.ApiException e) {
        ToastUtils.showShort(e.message);
    }
}
