/*
 * Fetches the ad banner and the course list for an AdCourseView and passes each result or
 * ApiException to the matching view method. loadAds creates the RequestManager, bound to the
 * fragment lifecycle, that both loads share, so it must run before loadCourses. Each request's
 * subscription is given to DisposableManager together with this presenter as its owner.
 */
package app.course.mvp;

import app.network.error.ExceptionHandler.ApiException;
import app.remote.request.CallbackObserver;
import app.remote.request.RequestManager;
import app.rx.DisposableManager;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import com.selrivel.tiku.bean.AdBean;
import com.selrivel.tiku.bean.CourseListBean;

import java.util.HashMap;

/**
 * Course请求Presenter
 */

public class AdCoursePresenterImpl implements AdCoursePresenter {
    public AdCourseView view;
    public LifecycleProvider<FragmentEvent> lifecycle;
    /**
     * Shared by both loads but assigned only in loadAds.
     */
    public RequestManager api;

    public AdCoursePresenterImpl(AdCourseView view, LifecycleProvider<FragmentEvent> lifecycle) {
        this.view = view;
        this.lifecycle=lifecycle;
    }

    @Override
    public void loadAds(HashMap<String, String> params){
        // Each loadAds call replaces api with a new RequestManager bound to the presenter's
        // lifecycle.
        api=new RequestManager(null,lifecycle);
        api.fetchAdBanner(params, new CallbackObserver<AdBean>() {
            @Override
            public void onStart(Disposable disposable) {
                // Passes this presenter as owner alongside the subscription, unlike
                // OrderPresenterImpl, which registers subscriptions with no owner.
                DisposableManager.getInstance().add(AdCoursePresenterImpl.this, disposable);
            }

            @Override
            public void onData(AdBean adInfo) {
                view.showAd(adInfo);
            }

            @Override
            public void onFailure(ApiException e) {
                view.showAdError(e);
            }

            @Override
            public void onDone() {

            }
        });
    }

    @Override
    public void loadCourses(HashMap<String, String> params) {
        // Uses the api that loadAds created, so api is null until loadAds has run at
        // least once.
        api.fetchCourseList(params, new CallbackObserver<CourseListBean>() {
            @Override
            public void onStart(Disposable disposable) {
                DisposableManager.getInstance().add(AdCoursePresenterImpl.this, disposable);
            }

            @Override
            public void onData(CourseListBean courseInfo) {
                view.showCourses(courseInfo);
            }

            @Override
            public void onFailure(ApiException e) {
                // Course failures go to showCourseError rather than showAdError, so the view can
                // tell which of the two requests failed.
                view.showCourseError(e);
            }

            @Override
            public void onDone() {

            }
        });
    }


}
