/*
 * Each method sends one request through one of three client singletons and subscribes the caller's
 * CallbackObserver. The request runs on the io scheduler, and its results come back on the Android
 * main thread. Most methods also end the stream at the DESTROY event of the activity or fragment
 * provider held in the two fields. TokenClient calls deliver the body as a String, and
 * GsonTokenClient calls deliver a parsed bean. RetrofitClient calls deliver a String, or a
 * NewItemBean for fetchNewsItem. Which provider a method uses decides which field must be non-null
 * before calling it.
 */
package app.remote.request;

import com.selrivel.tiku.bean.AdBean;
import com.selrivel.tiku.bean.AllNewsCategory;
import com.selrivel.tiku.bean.AllNewsItemList;
import com.selrivel.tiku.bean.CategoryBean;
import com.selrivel.tiku.bean.CodeBean;
import com.selrivel.tiku.bean.CourseListBean;
import com.selrivel.tiku.bean.CourseNextBean;
import com.selrivel.tiku.bean.ExamExerciseList;
import com.selrivel.tiku.bean.ExerciseBean;
import com.selrivel.tiku.bean.HomeTopicBean;
import com.selrivel.tiku.bean.IndexData;
import com.selrivel.tiku.bean.NewItemBean;
import com.selrivel.tiku.bean.NewsItemTiKu;
import com.selrivel.tiku.bean.OderInfo;
import com.selrivel.tiku.bean.StudyBean;

import app.network.GsonTokenClient;
import app.network.RetrofitClient;
import app.network.TokenClient;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method returns void. The caller gets the Disposable only through CallbackObserver.onStart,
 * and errors only through onFailure as an ApiException.
 */
public class RequestManager {
    /**
     * Paired with ActivityEvent.DESTROY. It must be non-null before calling any method that uses it,
     * or that call throws NullPointerException.
     */
    public LifecycleProvider<ActivityEvent> activityLifecycle;
    /**
     * Paired with FragmentEvent.DESTROY. No method uses both fields, so an instance that only calls
     * methods of one group may hold null in the other.
     */
    public LifecycleProvider<FragmentEvent> fragmentLifecycle;

    /**
     * Stores both providers as given, with no null check; a null provider only fails later, when a
     * method that composes with it is called.
     */
    public RequestManager(LifecycleProvider<ActivityEvent> activityLifecycle,
        LifecycleProvider<FragmentEvent> fragmentLifecycle) {
        this.activityLifecycle = activityLifecycle;
        this.fragmentLifecycle = fragmentLifecycle;
    }

    /**
     * Leaves both providers null. Only submitHistoryAnswer, pushExamAnswer, pushPlayTime, sendSmsCode,
     * fetchNewsItem and fetchAdBanner run on such an instance; every other method throws
     * NullPointerException.
     */
    public RequestManager() {}

    /**
     * Takes no parameters and goes through TokenClient, so the reply reaches onData as a String.
     */
    public void fetchUserInfo(CallbackObserver<String> callback) {
        // subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread)
        // runs every callback on the main thread, so the observer may touch views. bindUntilEvent
        // applies a takeUntil on the provider's DESTROY event, downstream of observeOn. A request
        // still running at that point ends with onComplete, so onDone runs rather than onFailure.
        // Most methods below repeat these same steps.
        TokenClient.getInstance().getApi().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * The params map goes to the API unchanged, and the call is bound to the activity, unlike
     * deleteWrongQuestion, which is bound to the fragment.
     */
    public void deleteFavorite(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().deleteFavorite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Same shape as loginWithPassword: same parameter type, same provider and a String result;
     * only the API method called differs.
     */
    public void loginWithPasswordAlt(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().loginWithPasswordAlt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Bound to fragmentLifecycle, so the instance must have been built with a fragment provider,
     * or this line throws before any request is sent.
     */
    public void editPhone(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().editPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls sendVerifyCode2 and needs activityLifecycle. sendSmsCode calls sendVerifyCode instead
     * and has no lifecycle step at all.
     */
    public void sendForgetPasswordCode(String phone, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().sendVerifyCode2(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Fragment-bound like editPhone; the map is passed through without checks, so an empty map is
     * sent as is.
     */
    public void editUsername(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().editUsername(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Activity-bound; the raw String reply is handed to onData without any parsing here.
     */
    public void loginWithPassword(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().loginWithPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Takes no parameters and is bound to the fragment's DESTROY event.
     */
    public void fetchHistory(CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * No compose step, so nothing ends this request when a screen is destroyed. onData and onDone
     * can still fire on the main thread afterwards, unless the caller disposes the Disposable it
     * got in onStart.
     */
    public void submitHistoryAnswer(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().submitHistoryAnswer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The exam answers sent by RSSPullService: the same request as submitHistoryAnswer.
     */
    public void pushExamAnswer(HashMap<String, String> params, CallbackObserver<String> callback) {
        submitHistoryAnswer(params, callback);
    }

    /**
     * Activity-bound, the same as deleteFavorite, so both need activityLifecycle.
     */
    public void addFavorite(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().addFavorite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * No provider step, same as submitHistoryAnswer.
     */
    public void pushPlayTime(HashMap<String, String> params, CallbackObserver<String> callback) {
        // Calls pushPlan. As there is no lifecycle step, it also works on an instance made with
        // the no-argument constructor.
        TokenClient.getInstance().getApi().pushPlan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Activity-bound; the String reply is passed on unparsed.
     */
    public void checkCanBuy(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().checkCanBuy(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Fragment-bound, while the other delete call, deleteFavorite, is activity-bound.
     */
    public void deleteWrongQuestion(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().deleteWrongQuestion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getNextCourse with a String id through GsonTokenClient, so onData receives a parsed
     * CourseNextBean.
     */
    public void fetchNextCourse(String id, CallbackObserver<CourseNextBean> callback) {
        GsonTokenClient.getInstance().getApi().getNextCourse(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getNextCourse with an int, so Java picks the API's int overload by argument type. Both
     * variants deliver CourseNextBean and are fragment-bound.
     */
    public void fetchNextCourseByIndex(int courseIndex, CallbackObserver<CourseNextBean> callback) {
        GsonTokenClient.getInstance().getApi().getNextCourse(courseIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Activity-bound; params are forwarded unchanged and the reply arrives as a String.
     */
    public void register(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().register(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Fragment-bound, whereas joinMyLesson is activity-bound, so an instance needs both providers
     * to call both.
     */
    public void leaveMyLesson(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().leaveMyLesson(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Casting to the raw Map drops the generic type, so this compiles with an unchecked warning;
     * the map's entries still pass through unchanged.
     */
    public void editAvatar(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().editAvatar((Map) params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Activity-bound; the String reply is handed to onData as received.
     */
    public void finishCourse(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().finishCourse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * The result comes back parsed as CodeBean. sendForgetPasswordCode also takes a phone, but it
     * delivers a String.
     */
    public void loginByPhoneCode(String phone, CallbackObserver<CodeBean> callback) {
        GsonTokenClient.getInstance().getApi().loginByPhoneCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Goes through RetrofitClient rather than TokenClient, as do fetchNewsItem and fetchArticle.
     */
    public void fetchNewsCategories(CallbackObserver<String> callback) {
        RetrofitClient.getInstance().getApi().getArticleCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Takes no parameters, goes through GsonTokenClient and delivers a parsed CategoryBean;
     * fragment-bound.
     */
    public void fetchHomeCategories(CallbackObserver<CategoryBean> callback) {
        GsonTokenClient.getInstance().getApi().getAllCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Has no lifecycle step, so it runs even when both providers are null.
     */
    public void sendSmsCode(String phone, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().sendVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Goes through RetrofitClient yet delivers a parsed NewItemBean. With no lifecycle step, it
     * works on an instance built with the no-argument constructor.
     */
    public void fetchNewsItem(String id, CallbackObserver<NewItemBean> callback) {
        RetrofitClient.getInstance().getApi().getArticles(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same client as fetchNewsItem, but it delivers a String and needs activityLifecycle.
     */
    public void fetchArticle(String id, CallbackObserver<String> callback) {
        RetrofitClient.getInstance().getApi().getArticle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Activity-bound; the map is sent unchanged.
     */
    public void forgetPassword(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().forgetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Goes through GsonTokenClient with params and delivers a parsed AllNewsCategory, while
     * fetchNewsCategories takes no params and delivers a String.
     */
    public void fetchAllNewsCategories(HashMap<String, String> params, CallbackObserver<AllNewsCategory> callback) {
        GsonTokenClient.getInstance().getApi().getNewsCategories(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getArticleList and delivers AllNewsItemList; fragment-bound.
     */
    public void fetchAllNewsList(HashMap<String, String> params, CallbackObserver<AllNewsItemList> callback) {
        GsonTokenClient.getInstance().getApi().getArticleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getClasss through TokenClient, so the reply stays a String; fragment-bound.
     */
    public void fetchClasses(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getClasss(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Delivers a parsed ExerciseBean and is activity-bound.
     */
    public void fetchFavorites(HashMap<String, String> params, CallbackObserver<ExerciseBean> callback) {
        GsonTokenClient.getInstance().getApi().getFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getRecCoursesClasss and delivers CourseListBean; fragment-bound.
     */
    public void fetchCourseList(HashMap<String, String> params, CallbackObserver<CourseListBean> callback) {
        GsonTokenClient.getInstance().getApi().getRecCoursesClasss(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Activity-bound, with a String result. It differs from fetchCourseInfoLearn only in the API
     * method called.
     */
    public void fetchCourseInfo(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getCourseInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getCourseInfoLearn, with the same client, provider and String result as
     * fetchCourseInfo.
     */
    public void fetchCourseInfoLearn(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getCourseInfoLearn(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Parsed as AdBean. It has no lifecycle step, so its callbacks can still fire after the screen
     * is gone.
     */
    public void fetchAdBanner(HashMap<String, String> params, CallbackObserver<AdBean> callback) {
        GsonTokenClient.getInstance().getApi().getAd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls getCourses through TokenClient and delivers a String; fragment-bound.
     */
    public void fetchCourses(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getCourses(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getChapter and delivers ExamExerciseList; fragment-bound.
     */
    public void fetchExamExercises(HashMap<String, String> params, CallbackObserver<ExamExerciseList> callback) {
        GsonTokenClient.getInstance().getApi().getChapter(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getPaper through GsonTokenClient and delivers HomeTopicBean. fetchPaper calls
     * getPaperWithParams through TokenClient and delivers a String.
     */
    public void fetchHomeTopics(HashMap<String, String> params, CallbackObserver<HomeTopicBean> callback) {
        // Raw Map cast, same as in editAvatar.
        GsonTokenClient.getInstance().getApi().getPaper((Map) params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Activity-bound and parsed as NewsItemTiKu, while fetchIndexData is fragment-bound.
     */
    public void fetchIndexArticles(HashMap<String, String> params, CallbackObserver<NewsItemTiKu> callback) {
        GsonTokenClient.getInstance().getApi().getIndexArticles(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getPaperWithParams; the reply is a raw String and the call is fragment-bound.
     */
    public void fetchPaper(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getPaperWithParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * fetchFavorites, fetchPaperDetail and fetchQuestions all deliver ExerciseBean, and
     * all use activityLifecycle.
     */
    public void fetchPaperDetail(HashMap<String, String> params, CallbackObserver<ExerciseBean> callback) {
        GsonTokenClient.getInstance().getApi().getPaperDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getSimCourseOrClass and delivers a parsed OderInfo; fragment-bound.
     */
    public void fetchOrderInfo(HashMap<String, String> params, CallbackObserver<OderInfo> callback) {
        GsonTokenClient.getInstance().getApi().getSimCourseOrClass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getMyCourses and delivers StudyBean; fragment-bound.
     */
    public void fetchMyCourses(HashMap<String, String> params, CallbackObserver<StudyBean> callback) {
        GsonTokenClient.getInstance().getApi().getMyCourses(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Delivers IndexData and needs fragmentLifecycle to be non-null.
     */
    public void fetchIndexData(HashMap<String, String> params, CallbackObserver<IndexData> callback) {
        GsonTokenClient.getInstance().getApi().getIndexData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Calls getQuestion and, like fetchPaperDetail, delivers ExerciseBean.
     */
    public void fetchQuestions(HashMap<String, String> params, CallbackObserver<ExerciseBean> callback) {
        GsonTokenClient.getInstance().getApi().getQuestion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }

    /**
     * Tied to activityLifecycle, so calling it on an instance without that provider throws
     * NullPointerException.
     */
    public void joinMyLesson(HashMap<String, String> params, CallbackObserver<String> callback) {
        // Sends the params map unchanged through TokenClient, and the reply reaches onData as a
        // String.
        TokenClient.getInstance().getApi().joinMyLesson(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback);
    }
}
