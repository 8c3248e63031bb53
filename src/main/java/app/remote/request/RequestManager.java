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

import java.util.HashMap;
import java.util.Map;

/**
 * Each method issues one API request and returns nothing; the outcome reaches the caller only
 * through the CallbackObserver passed in. TokenClient methods deliver a String, GsonTokenClient
 * methods a typed bean, and RetrofitClient methods whichever type their callback declares.
 */
public class RequestManager {
    /**
     * Paired with e.t.b.d.a_2.DESTROY. It must be non-null before calling any method that uses it,
     * or that call throws NullPointerException.
     */
    public e.t.b.a_2<e.t.b.d.a_2> lifecycleProvider;
    /**
     * Paired with e.t.b.d.b_2.DESTROY. No method uses both fields, so an instance that only calls
     * methods of one group may hold null in the other.
     */
    public e.t.b.a_2<e.t.b.d.b_2> lifecycleProviderAlt;

    /**
     * Stores both providers as given. Neither is checked for null here, so a null only fails when
     * a method that uses it runs.
     */
    public RequestManager(e.t.b.a_2<e.t.b.d.a_2> lifecycleProvider,
        e.t.b.a_2<e.t.b.d.b_2> lifecycleProviderAlt) {
        this.lifecycleProvider = lifecycleProvider;
        this.lifecycleProviderAlt = lifecycleProviderAlt;
    }

    /**
     * Leaves both providers null. Only fetchUserInfo, postFeedback, sendSmsCode, fetchNewsItem and
     * fetchAdBanner run on such an instance; every other method throws NullPointerException.
     */
    public RequestManager() {}

    /**
     * All methods share one chain shape: the API call, the same two steps, a provider step for
     * most methods, and the callback attached last. A new method should copy this shape and use
     * the provider of the group it belongs to.
     */
    public void fetchCategoryTree(CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getCategoryTree()
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchUserProfile(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getUserProfile(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchOrderList(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getOrderList(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchCourseTags(HashMap<String, String> params, CallbackObserver<String> callback) {
        // This one uses lifecycleProviderAlt, unlike the profile and order calls around it.
        TokenClient.getInstance().getApi().getCourseTags(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchCourseByCode(String id, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getCourseByCode(id)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchCollectionList(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getCollectionList(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    /**
     * The Destroy in the name refers to the lifecycleProvider DESTROY step below.
     */
    public void submitAnswersWithDestroy(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().submitAnswers(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchBannerList(CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getBannerList()
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    /**
     * No provider step, so it runs on an instance from the no-arg constructor and is tied to
     * neither DESTROY event.
     */
    public void fetchUserInfo(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getUserInfo(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(callback);
    }

    public void fetchRecommendList(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getRecommendList(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    /**
     * No provider step, same as fetchUserInfo.
     */
    public void postFeedback(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().postFeedback(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(callback);
    }

    public void fetchHistoryList(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getHistoryList(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchCourseDetail(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getCourseDetail(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    /**
     * Looks up the next course by id and parses it into CourseNextBean. fetchNextCourseByIndex
     * below does the same from an int index.
     */
    public void fetchNextCourse(String id, CallbackObserver<CourseNextBean> callback) {
        GsonTokenClient.getInstance().getApi().getNextCourse(id)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    /**
     * courseIndex reaches the API call unchanged; negative or out-of-range values are not checked
     * here.
     */
    public void fetchNextCourseByIndex(int courseIndex, CallbackObserver<CourseNextBean> callback) {
        GsonTokenClient.getInstance().getApi().getNextCourseByIndex(courseIndex)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchPracticeRecord(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getPracticeRecord(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void updateStudyProgress(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().updateStudyProgress(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    /**
     * The raw Map cast erases the String type arguments so the argument fits the Map parameter
     * type the API declares, at the cost of an unchecked warning.
     */
    public void saveUserSettings(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().saveUserSettings((Map) params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchNoticeList(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getNoticeList(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    /**
     * The result comes back parsed as CodeBean. fetchCourseByCode also takes an id, but it
     * delivers a String.
     */
    public void fetchCodeDetail(String id, CallbackObserver<CodeBean> callback) {
        GsonTokenClient.getInstance().getApi().getCodeDetail(id)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    /**
     * Goes through RetrofitClient rather than TokenClient, as do fetchNewsItem and fetchNewsByTag.
     */
    public void fetchNewsCategories(CallbackObserver<String> callback) {
        RetrofitClient.getInstance().getApi().getNewsCategories()
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchHomeCategories(CallbackObserver<CategoryBean> callback) {
        GsonTokenClient.getInstance().getApi().getHomeCategories()
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    /**
     * phone is passed on unchanged, with no format check here. There is no provider step, so it
     * works without either provider.
     */
    public void sendSmsCode(String phone, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().sendSmsCode(phone)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(callback);
    }

    /**
     * No provider step, so it works on an instance built with the no-arg constructor.
     */
    public void fetchNewsItem(String id, CallbackObserver<NewItemBean> callback) {
        RetrofitClient.getInstance().getApi().getNewsItem(id)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(callback);
    }

    public void fetchNewsByTag(String tag, CallbackObserver<String> callback) {
        RetrofitClient.getInstance().getApi().getNewsByTag(tag)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    /**
     * params are forwarded as given; this method adds no keys.
     */
    public void loginByPassword(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().loginByPassword(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchAllNewsCategories(HashMap<String, String> params, CallbackObserver<AllNewsCategory> callback) {
        GsonTokenClient.getInstance().getApi().getAllNewsCategories(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchAllNewsList(HashMap<String, String> params, CallbackObserver<AllNewsItemList> callback) {
        GsonTokenClient.getInstance().getApi().getAllNewsList(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchAppConfig(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getAppConfig(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchExerciseById(HashMap<String, String> params, CallbackObserver<ExerciseBean> callback) {
        GsonTokenClient.getInstance().getApi().getExerciseById(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchCourseList(HashMap<String, String> params, CallbackObserver<CourseListBean> callback) {
        GsonTokenClient.getInstance().getApi().getCourseList(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    /**
     * Delivers a String, like every TokenClient call.
     */
    public void fetchAnswerResult(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getAnswerResult(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchQuestionBank(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getQuestionBank(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    /**
     * No provider step, so the ad request is not tied to either DESTROY event.
     */
    public void fetchAdBanner(HashMap<String, String> params, CallbackObserver<AdBean> callback) {
        GsonTokenClient.getInstance().getApi().getAdBanner(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(callback);
    }

    public void fetchSubjectList(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getSubjectList(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchExamExercises(HashMap<String, String> params, CallbackObserver<ExamExerciseList> callback) {
        GsonTokenClient.getInstance().getApi().getExamExercises(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchHomeTopics(HashMap<String, String> params, CallbackObserver<HomeTopicBean> callback) {
        // Raw Map cast, same as in saveUserSettings.
        GsonTokenClient.getInstance().getApi().getHomeTopics((Map) params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchNewsDetail(HashMap<String, String> params, CallbackObserver<NewsItemTiKu> callback) {
        GsonTokenClient.getInstance().getApi().getNewsDetail(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchVersionInfo(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getVersionInfo(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    /**
     * fetchExerciseById, fetchExerciseAnalysis and fetchExerciseList all deliver ExerciseBean, and
     * all use lifecycleProvider.
     */
    public void fetchExerciseAnalysis(HashMap<String, String> params, CallbackObserver<ExerciseBean> callback) {
        GsonTokenClient.getInstance().getApi().getExerciseAnalysis(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    public void fetchOrderInfo(HashMap<String, String> params, CallbackObserver<OderInfo> callback) {
        GsonTokenClient.getInstance().getApi().getOrderInfo(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchStudyRecord(HashMap<String, String> params, CallbackObserver<StudyBean> callback) {
        GsonTokenClient.getInstance().getApi().getStudyRecord(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchIndexData(HashMap<String, String> params, CallbackObserver<IndexData> callback) {
        GsonTokenClient.getInstance().getApi().getIndexData(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProviderAlt.a(e.t.b.d.b_2.DESTROY))
                .a(callback);
    }

    public void fetchExerciseList(HashMap<String, String> params, CallbackObserver<ExerciseBean> callback) {
        GsonTokenClient.getInstance().getApi().getExerciseList(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }

    /**
     * Tied to lifecycleProvider, so calling it on an instance without that provider throws
     * NullPointerException.
     */
    public void fetchMyCourses(HashMap<String, String> params, CallbackObserver<String> callback) {
        TokenClient.getInstance().getApi().getMyCourses(params)
                .b(f.a.e0.b_2.a())
                .a(f.a.x.b.a_2.a())
                .a(lifecycleProvider.a(e.t.b.d.a_2.DESTROY))
                .a(callback);
    }
}
