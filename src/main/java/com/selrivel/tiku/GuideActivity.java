/*
 * Shows swipeable full-screen images from drawable resources and ends with a button that records
 * the guide as seen. initView sets the status bar colour and the button's click handler. It then
 * calls initViewPager, which fills pageImages and attaches GuidePageAdapter. The adapter creates a
 * new ImageView for each page and decodes its image through loadPageImage, which keeps the latest
 * bitmap in a static field. onDestroy recycles that bitmap and clears the last ImageView's
 * background.
 */
package com.selrivel.tiku;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.tiku.Base.BaseActivity;

import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.InputStream;

/**
 * First-run guide of four image pages. The enter button appears on the last page, writes "0" under
 * "firstinstall" through SPUtils, and moves on.
 */
public class GuideActivity extends BaseActivity<TikuPresenter>  {
    public ViewPager viewPager;
    public ImageView enterButton;
    //图片资源id
    public int[] pageImages;

    /**
     * The ImageView given to the most recent loadPageImage call; onDestroy clears its background.
     */
    public ImageView backgroundImage;
    /**
     * Static, so it outlives this activity instance. It holds only the bitmap decoded last,
     * because every loadPageImage call overwrites it.
     */
    public static Bitmap cachedBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public boolean isTouchAllowed() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        enterButton = findViewById(R.id.guide_enter_button);

        // The preference is written before navigation, and finish() takes the guide off the back
        // stack so Back does not return to it.
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance("firstinstall").put("firstinstall",
                        "0"
                );
                com.blankj.utilcode.util.ActivityUtils.startActivity(BeforeLoginActivity.class);
                finish();
            }
        });

        initViewPager();
    }

    public final void initViewPager() {
        viewPager = findViewById(R.id.ui_vp_viewpager);

        //加载guideview
        pageImages = new int[]{
                R.drawable.guideimage1,
                R.drawable.guideimage2,
                R.drawable.guideimage3,
                R.drawable.guideimage4
        };
        // pageImages is filled before the adapter is attached because getCount and instantiateItem
        // read it.
        viewPager.setAdapter(new GuidePageAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four images the button shows only at index 3 and is hidden on every other
                // selected page.
                if (position==pageImages.length-1){
                    enterButton.setVisibility(View.VISIBLE);
                }else{
                    enterButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Decodes the resource at full size (inSampleSize 1) with RGB_565 pixels and sets it on
     * imageView when both are non-null. Every exception inside is caught here, so callers never
     * see one.
     */
    public final void loadPageImage(int resid,ImageView imageView){
        try {
            backgroundImage = imageView;
            InputStream is = this.getResources().openRawResource(resid);
            BitmapFactory.Options options = new BitmapFactory.Options();  //加载位图时,创建这个对象
            /*options.inJustDecodeBounds这个值设置为true时,解析位图时会返回空,即bitmap=null,位图不会加载到内存,
             *但是我们可以通过BitmapFactory.Options的一些字段值获取到一些辅助的信息，如Bitmap的宽高*/
            options.inJustDecodeBounds = false;
            /* inPreferredConfig就是:当解析位图时,可以用ARGB_8888。如果不用特别高的显示要求,这里可以用改成RGB_565 */
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            /*   inPurgeable这个字段设置为true时，系统可以回收位图占用的内存.inInputShareable这个字段设置为true时，
             *才可以共享一个inputStream*/
            options.inPurgeable = true;
            options.inInputShareable = true;
            /* inSampleSize就是是否进行缩放，在加载显示大图时这个属性就很重要了。
               *inSampleSize的值的改动跟着影响到bitmap的大小.意思就是宽度和高度都为原来的1/inSampleSize值*/
            options.inSampleSize = 1;  //这个值是2的指数倍的时候,如inSampleSize=1调整为inSampleSize=2,则调整大小后,宽度就会缩小为原来宽度的一半
            /*  decodeStream这个方法就是位图从流资源中解析位图的方法了,如果你加载的资源在res目录下的,可以用其他方法如:
                *decodeFile、decodeResource或decodeByteArray帮助我们从多种途径获取位图*/
            cachedBitmap = BitmapFactory.decodeStream(is, null, options);
            if(cachedBitmap != null && imageView != null) {
                imageView.setImageBitmap(cachedBitmap);
            }
            is.close();
        }catch (Exception ex){

        }

    }

    /**
     * Each page's key object is its own ImageView, which is why isViewFromObject compares by
     * identity and destroyItem casts the key back to a View.
     */
    public class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Returns 0 until initViewPager has set pageImages.
            if (pageImages!=null){
                return pageImages.length;
            }else{
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

                ImageView imgView=new ImageView(GuideActivity.this);
                // FIT_XY stretches each image to the page size without keeping its aspect ratio.
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                View view=imgView;
                int resid=pageImages[position];
                try {
                    loadPageImage(resid,imgView);
                }catch (Exception ex){
                    com.bumptech.glide.Glide.with(GuideActivity.this)
                            .load(Integer.valueOf(resid))
                            .placeholder(resid)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .into(imgView);
                }

                container.addView(view);
                return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * cachedBitmap is set to null after recycling so a later instance never draws from a recycled
     * bitmap. System.gc only requests a collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (backgroundImage != null) {
            try {
                backgroundImage.setBackground(null);
            }
            catch (Exception ex) {

            }
        }
        System.gc();
    }

}
