package app.course.mvp;

import app.marker.Marker;

import java.util.HashMap;

/**
 * Course请求Presenter
 *
 */

public interface AdCoursePresenter extends Marker {
    /**
     * 获取课程
     */
    void loadCourses(HashMap<String, String> params);

    /**
     * 获取广告
     */
    void loadAds(HashMap<String, String> params);
}
