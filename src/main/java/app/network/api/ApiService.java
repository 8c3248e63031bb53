package app.network.api;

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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 简介：API接口定义
 */
public interface ApiService {

    /***
     * 修改手机号
     */
    @POST("/api/android/editPhone")
    Observable<String> editPhone(@QueryMap HashMap<String, String> params);

    @POST("/api/wxapp/android/pushPlan")
    Observable<String> pushPlan(@QueryMap HashMap<String, String> params);

    /**
     * The path starts with "/", so Retrofit resolves it against the host root and drops any path
     * on the base URL. Unlike most endpoints here, it has no "/api" prefix, so the request goes to
     * "/wxapp/getClasss" on the host. It is declared with the same query-string parameters and raw
     * String response as the other POST calls.
     */
    @POST("/wxapp/getClasss")
    Observable<String> getClasss(@QueryMap HashMap<String, String> params);
    /**
     * 获取课程与班级列表
     *
     * @param params 请求参数
     * @return 课程信息列表
     */
    @POST("/api/wxapp/android/recCoursesClasss")
    Observable<CourseListBean> getRecCoursesClasss(@QueryMap HashMap<String, String> params);

    /**
     * 获取章节练习列表
     *
     * @param params 请求参数
     * @return 章节练习列表
     */
    @POST("/api/android/chapter")
    Observable<ExamExerciseList> getChapter(@QueryMap HashMap<String, String> params);

    /**
     * 删除收藏
     *
     * @param params 请求参数
     * @return 删除结果
     */
    @DELETE("/api/android/favorite")
    Observable<String> deleteFavorite(@QueryMap HashMap<String, String> params);

    /**
     * 获取所有课程分类
     *
     * @return 课程分类列表
     */
    @GET("api/android/cates/all/undefined")
    Observable<CategoryBean> getAllCategories();

    /**
     * 按分类id获取下一级数据
     */
    @POST("/api/wxapp/android/cates/thisNextid/{id}")
    Observable<CourseNextBean> getNextCourse(@Path("id") int id);

    /**
     * 按分类id获取下一级数据-String
     */
    @POST("/api/wxapp/android/cates/thisNextid/{id}")
    Observable<CourseNextBean> getNextCourse(@Path("id") String id);

    /**
     * 用户注册
     *
     * @param params 注册信息
     * @return 注册结果
     */
    @POST("/api/android/register")
    Observable<String> register(@QueryMap HashMap<String, String> params);

    /***
     * 头像修改
     */
    @FormUrlEncoded
    @POST("/api/android/editAvatar")
    Observable<String> editAvatar(@FieldMap Map<String, String> maps);
    /***
     * 获取用户数据
     */
    @POST("/api/android/getUserInfo")
    Observable<String> getUserInfo();
    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @return 发送结果
     */
    @POST("/api/android/sendv")
    Observable<String> sendVerifyCode(@Query("phone") String phone);

    /**
     * 完成学习
     *
     * @param params 请求参数
     * @return 完成结果
     */
    @POST("/api/wxapp/android/thisEnd")
    Observable<String> finishCourse(@QueryMap HashMap<String, String> params);

    /**
     * 获取试卷
     *
     * @param params 请求参数
     * @return 试卷信息
     */
    @POST("/api/android/getpaper")
    Observable<HomeTopicBean> getPaper(@QueryMap Map<String, String> params);

    /**
     * 获取答题历史记录
     *
     * @return 答题历史记录
     */
    @POST("/api/android/history")
    Observable<String> getHistory();

    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @return 发送结果
     */
    @POST("/api/android/sendv")
    Observable<String> sendVerifyCode2(@Query("phone") String phone);

    /**
     * 用户密码登录
     *
     * @param params 登录信息
     * @return 登录结果
     */
    @POST("/api/android/login_pass_selrivel")
    Observable<String> loginWithPasswordAlt(@QueryMap HashMap<String, String> params);

    /**
     * 获取文章分类
     *
     * @return 文章分类列表
     */
    @GET("/api/article_categories")
    Observable<String> getArticleCategories();

    /**
     * 获取文章详情
     *
     * @param articleId 文章ID
     * @return 文章内容
     */
    @GET("/api/articles/{id}")
    Observable<String> getArticle(@Path("id") String articleId);

    /**
     * 忘记密码重置
     *
     * @param params 重置信息
     * @return 重置结果
     */
    @POST("/api/android/forgetPassword")
    Observable<String> forgetPassword(@QueryMap HashMap<String, String> params);

    /**
     * 手机验证码登录
     *
     * @param phone 手机号
     * @return 登录结果
     */
    @POST("/api/android/login")
    Observable<CodeBean> loginByPhoneCode(@Query("phone") String phone);

    /**
     * 添加收藏
     *
     * @param params 添加收藏
     */
    @POST("/api/android/favorite")
    Observable<String> addFavorite(@QueryMap HashMap<String, String> params);

    /**
     * 获取文章列表
     *
     * @param categoryId 分类ID
     * @return 文章列表
     */
    @GET("/api/articles")
    Observable<NewItemBean> getArticles(@Query("categoryId") String categoryId);

    /**
     * 获取广告
     *
     * @param params 请求参数
     * @return 广告信息
     */
    @POST("/api/wxapp/android/ad")
    Observable<AdBean> getAd(@QueryMap HashMap<String, String> params);

    /**
     * 密码登录
     *
     * @param params 登录信息
     * @return 登录结果
     */
    @POST("/api/android/login_pass")
    Observable<String> loginWithPassword(@QueryMap HashMap<String, String> params);

    /**
     * 获取收藏
     *
     * @param params 请求参数
     * @return 收藏试题信息
     */
    @GET("/api/android/favorite")
    Observable<ExerciseBean> getFavorites(@QueryMap HashMap<String, String> params);

    /**
     * 获取试卷
     *
     * @param params 请求参数
     * @return 试卷信息
     */
    @POST("/api/android/getpaper")
    Observable<String> getPaperWithParams(@QueryMap HashMap<String, String> params);

    /**
     * 删除错题
     *
     * @param params 删除错题
     */
    @DELETE("/api/android/wrong_question")
    Observable<String> deleteWrongQuestion(@QueryMap HashMap<String, String> params);

    /**
     * 获取试题
     *
     * @param params 获取试题
     * @return 试题信息
     */
    @GET("/api/android/question")
    Observable<ExerciseBean> getQuestion(@QueryMap HashMap<String, String> params);

    /**
     * 历史练习提交
     *
     * @param params 历史练习提交
     */
    @POST("/api/android/history_answer")
    Observable<String> submitHistoryAnswer(@QueryMap HashMap<String, String> params);

    /**
     * @param params 请求参数
     * @return 试卷信息
     */
    @GET("/api/android/paper")
    Observable<ExerciseBean> getPaperDetail(@QueryMap HashMap<String, String> params);

    /**
     * 首页文章展示
     */
    @POST("/api/wxapp/android/index/article")
    Observable<NewsItemTiKu> getIndexArticles(@QueryMap HashMap<String, String> params);

    /**
     * Unlike getCourseInfo, this returns the body as an unparsed String. The caller must handle
     * the JSON. The parameters travel in the query string like the other calls in this interface.
     */
    @POST("/api/wxapp/android/getCourseInfoLearn")
    Observable<String> getCourseInfoLearn(@QueryMap HashMap<String, String> params);

    /**
     * 文章分类获取
     */
    @POST("/api/wxapp/android/index/art_category")
    Observable<AllNewsCategory> getNewsCategories(@QueryMap HashMap<String, String> params);

    /**
     * 检测课程或班级是否能购买
     */
    @POST("/api/wxapp/android/order/canBuy")
    Observable<String> checkCanBuy(@QueryMap HashMap<String, String> params);

    /***
     * 修改用户名
     */
    @POST("/api/android/editUsername")
    Observable<String> editUsername(@QueryMap HashMap<String, String> params);

    /**
     * 获取课程简介
     */
    @POST("/api/wxapp/android/getCourseInfo")
    Observable<String> getCourseInfo(@QueryMap HashMap<String, String> params);

    /**
     * 退课
     *
     * @param params 退出课程信息
     * @return 退出结果
     */
    @POST("/api/wxapp/android/unjoinMyLesson")
    Observable<String> leaveMyLesson(@QueryMap HashMap<String, String> params);

    /**
     * 获取单个课程/班级
     */
    @POST("/api/wxapp/android/getSimCourseOrClass")
    Observable<OderInfo> getSimCourseOrClass(@QueryMap HashMap<String, String> params);

    /**
     * 课程报名
     *
     * @param params 课程报名信息
     * @return 报名结果
     */
    @POST("/api/wxapp/android/joinMyLesson")
    Observable<String> joinMyLesson(@QueryMap HashMap<String, String> params);

    /**
     * 获取分类下的课程概要信息列表
     *
     * @param params 请求参数
     * @return 课程概要信息列表
     */
    @POST("/api/wxapp/android/getCourses")
    Observable<String> getCourses(@QueryMap HashMap<String, String> params);

    /**
     * 获取首页固定数据
     *
     * @param params 请求参数
     * @return 首页固定数据
     */
    @POST("/api/wxapp/android/index/indexData")
    Observable<IndexData> getIndexData(@QueryMap HashMap<String, String> params);

    /**
     * 获取文章列表
     *
     * @param params 请求参数
     * @return 文章
     */
    @POST("/api/wxapp/android/index/articleList")
    Observable<AllNewsItemList> getArticleList(@QueryMap HashMap<String, String> params);

    /**
     * 我的课程
     *
     * @param params 请求参数
     * @return 我的课程列表
     */
    @POST("/api/wxapp/android/myCoursesClasss")
    Observable<StudyBean> getMyCourses(@QueryMap HashMap<String, String> params);
}
