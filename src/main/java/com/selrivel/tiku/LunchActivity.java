/*
 * Shows a splash image that fades from 30% to full opacity over 3000 ms, then routes the user and
 * closes itself. When the animation ends, navigateNext reads the "firstinstall" preference. An
 * empty value opens GuideActivity; otherwise it opens MainActivity if UserSession reports a login,
 * or BeforeLoginActivity if not. Touch is not allowed on this screen.
 */
package com.selrivel.tiku;

import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.selrivel.tiku.Base.BaseActivity;

import app.api.request.TikuPresenter;
import app.util.UserSession;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

public class LunchActivity extends BaseActivity<TikuPresenter> {

    public ImageView splashImage;

    @Override
    public boolean isTouchAllowed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lunch;
    }

    @Override
    public void initView() {
        super.initView();
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this,getResources().getColor(R.color.white));
        splashImage = findViewById(R.id.splash_image);
        AlphaAnimation anim = new AlphaAnimation(0.3f, 1f);
        anim.setDuration(3000);
        splashImage.startAnimation(anim);
        splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        anim.setAnimationListener(new SplashAnimationListener());
    }
    /**
     * finish runs after every branch, so the splash is not left in the back stack.
     */
    public final void navigateNext() {
        String value = SPUtils.getInstance("firstinstall").getString("firstinstall");
        if (TextUtils.isEmpty(value)) {//首次安装
            ActivityUtils.startActivity(GuideActivity.class);
        } else {
            if (UserSession.getInstance().isLogin()) {
                ActivityUtils.startActivity(MainActivity.class);
            } else {
                ActivityUtils.startActivity(BeforeLoginActivity.class);
            }
        }
        finish();
    }

    public class SplashAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            // The banner is set as the background when the fade starts, so the alpha animation
            // applies to it.
            splashImage.setBackgroundResource(R.mipmap.tiku_banner);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            navigateNext();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
