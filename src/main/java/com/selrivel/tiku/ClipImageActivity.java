/*
 * Lets the user crop a photo to use as a head image. initView takes the path extra, reads its EXIF
 * rotation, decodes a downscaled bitmap, turns it upright and passes it to the ClipImageLayout. If
 * decoding fails, the screen closes at once. The back icon only finishes. The finish icon saves
 * the clipped bitmap to a fixed file on external storage and returns that path with result code
 * 103.
 */
package com.selrivel.tiku;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrivel.tiku.Base.BaseActivity;
import com.selrivel.tiku.view.ClipImageLayout;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.api.request.TikuPresenter;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class ClipImageActivity extends BaseActivity<TikuPresenter> implements ItemListener {

    public static final String TAG = ClipImageActivity.class.getName();

    @BindView(R.id.clip_image_layout)
    public ClipImageLayout clipImageLayout;

    @BindView(R.id.head_center)
    public TextView headCenter;
    @BindView(R.id.head_left)
    public ImageView headLeft;
    @BindView(R.id.head_right)
    public ImageView headRight;

    /**
     * Filled from the "path" extra in initView and empty until then.
     */
    public String imagePath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initView() {
        super.initView();

        headCenter.setText("头像选取");

        headRight.setVisibility(View.VISIBLE);

        headRight.setImageResource(R.drawable.ico_finish);
        headLeft.setImageResource(R.drawable.ico_backbutton);


        // requireNonNull throws if the activity was started with no extras at all.
        imagePath = Objects.requireNonNull(getIntent().getExtras()).getString("path");
        LogUtils.d(TAG, imagePath);
        //读取图片 去旋转 的角度(图片旋转的角度因手机而异)
        int degree = readExifRotation(imagePath);
        Bitmap bitmap = decodeSampledBitmap(imagePath);//读取本地图片
        if (bitmap != null) {
            if (degree == 0) {
                clipImageLayout.setImageBitmap(bitmap);
            } else {
                //把图片旋转(为正）
                clipImageLayout.setImageBitmap(rotateBitmap(degree, bitmap));
            }
        } else {
            // Finishing without setResult leaves the caller with the default canceled result and
            // no path.
            finish();
        }


        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String savePath = saveHeadImage(clipImageLayout.getClippedBitmap());
                Intent intent = new Intent();
                intent.putExtra("result_path", savePath);
                // A failed write gives a null path (saveHeadImage logs the error), and the
                // receiver then keeps the old avatar.
                setResult(103, intent);
                finish();
            }
        });
    }


    /**
     * postRotate is applied to an identity matrix, and createBitmap applies it to the whole
     * source. A 90 or 270 degree turn therefore swaps the sides, so a 4000x3000 bitmap becomes
     * 3000x4000.
     */
    public final Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // 创建新的图片
        return Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }


    public final Bitmap decodeSampledBitmap(String path) {
        if (null == path) {
            return null;
        }
        //sample的大小
        int sampleSize = 1;
        //得到bitmap的大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;

        // Only the width is considered, and the division is integer. A width of 2500 gives 2, 4000
        // gives 3 (the decoder rounds this down to a power of two, so 2), and 1080 or less gives
        // 1.
        sampleSize = (width > 1080) ?
                width / 1080
                : 1;

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = false;
        options.inPurgeable = true;


        FileInputStream is = null;
        Bitmap bitmap = null;
        // The second pass decodes through the file descriptor with the sample size set. An
        // IOException is printed and leaves bitmap null, which the caller treats as failure.
        try {
            is = new FileInputStream(path);
            FileDescriptor fd = is.getFD();
            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not decoding succeeded. A failed close is
            // only printed.
            try {
                if (null != is)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Converts the EXIF orientation tag to clockwise degrees. Mirrored orientations, normal, a
     * missing tag and an unreadable file all give 0, so no rotation is applied.
     */
    public final int readExifRotation(String path) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:  //6
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180: //3
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270: //8
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    @Override
    public void onError(ExceptionHandler.ApiException error) {

    }

    @Override
    public void onDone(String tag) {

    }

    @Override
    public void onData(Object data, String tag) {

    }

    @Override
    public boolean isTouchAllowed() {
        return false;
    }


    /**
     * The directory is created with mkdir, which makes one level only. The file name is fixed, so
     * each save overwrites the previous head image.
     */
    public final String saveHeadImage(Bitmap clippedBitmap) {
        File fileDir = new File(Environment.getExternalStorageDirectory(), "head");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File file = new File(fileDir, "head" + ".png");
        try {
            //转换为文件输出流
            FileOutputStream fos = new FileOutputStream(file);
            //写入
            clippedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            //写入失败时不返回路径，避免使用不存在或旧的图片
            return null;
        }
        // This path is reached only after the stream has been flushed and closed without an
        // exception.
        return file.getAbsolutePath();
    }

}
