/*
 * View contract fed by AdCoursePresenterImpl with ad and course results and errors.
 */
package app.course.mvp;

import app.marker.TypedMarker;
import app.network.error.ExceptionHandler.ApiException;

import com.selrivel.tiku.bean.AdBean;
import com.selrivel.tiku.bean.CourseListBean;

/**
 * Course请求View
 *
 */
public interface AdCourseView extends TypedMarker<AdCoursePresenter> {
    /**
     * 课程展示
     */
    void showCourses(CourseListBean courseInfo);

    /**
     * 广告展示
     */
    void showAd(AdBean adInfo);

    /**
     * 错误展示
     */
    void showAdError(ApiException e);

    /**
     * Course-list counterpart of showAdError, called from the course request's onFailure.
     */
    void showCourseError(ApiException e);
}
