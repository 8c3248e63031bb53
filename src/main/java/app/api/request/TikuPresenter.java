package app.api.request;

import android.annotation.SuppressLint;

import app.listener.ItemListener;
import app.network.error.ExceptionHandler;
import app.remote.request.CallbackObserver;
import app.remote.request.RequestManager;
import app.rx.DisposableManager;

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
import com.selrivel.tiku.bean.StudyBean;

import com.blankj.utilcode.util.LogUtils;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import rxcache.CacheResult;
import rxcache.RxCache;
import rxcache.RxSchedulers;

import java.util.HashMap;

/**
 * Presenter that turns each request into callbacks on config, which it inherits from
 * RequestHolder. Every method has the same shape: onStart registers the subscription, onData
 * forwards the result with a string tag, onFailure forwards only the exception, and onDone repeats
 * the tag. onTextPicked receives raw Strings from some methods and beans such as ExerciseBean or
 * CourseListBean from others, so a receiver has to branch on the tag before it casts the payload.
 */
public class TikuPresenter extends RequestHolder<ItemListener> {

    /**
     * Public and non-final. It stays null when the no-argument constructor is used, and every
     * request method dereferences it, so it has to be assigned before any call.
     */
    public RequestManager api;

    /**
     * Only one of the two lifecycles ever reaches RequestManager. A null activityLifecycle selects
     * the fragment's lifecycle, and any other value selects the activity's with null passed for the
     * fragment's.
     */
    public TikuPresenter(LifecycleProvider<ActivityEvent> activityLifecycle, LifecycleProvider<FragmentEvent> fragmentLifecycle) {
        super(activityLifecycle, fragmentLifecycle);
        // This runs after super has received both lifecycles. When both are non-null, only the
        // activity's is wired into api and fragmentLifecycle goes no further than super.
        if (activityLifecycle == null)
            api = new RequestManager(null, getFragmentLifecycle());
        else api = new RequestManager(getActivityLifecycle(), null);
    }

    /**
     * Leaves api null. See the note on api.
     */
    public TikuPresenter() {

    }

    /**
     * The tag "getRealProblemTest" is the same as the method name. Several tags below differ from
     * their method names, and receivers see only the tag.
     */
    public void getRealProblemTest(HashMap<String, String> map) {
        api.fetchPaper(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                // Registering with the shared DisposableManager is what lets this request be
                // disposed from outside. A request that skips this step runs until it completes.
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String result) {
                // onData and onDone carry the same tag, so a receiver tracking pending requests
                // can pair the result with its completion.
                config.onTextPicked(result, "getRealProblemTest");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                // Failures carry no tag. A receiver with several requests in flight cannot tell
                // from this call alone which one failed.
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getRealProblemTest");
            }
        });
    }

    /**
     * 先读缓存，缓存为空时再请求网络
     */
    @SuppressLint("CheckResult")
    public void getRealProblemTestWork(final HashMap<String, String> map){
        // Cache first, network on a miss. The entry is looked up under the key
        // "getRealProblemTestWork" followed by the request's params, as an ExerciseBean. The Disposable returned here is dropped,
        // which is why CheckResult is suppressed. Unlike the network calls, this subscription is
        // never added to DisposableManager.
        RxCache.getDefault()
                .load("getRealProblemTestWork" + map,false,ExerciseBean.class)
                // A failed cache read counts as a miss, so the data is fetched from the network.
                .onErrorReturnItem(new CacheResult<>(null))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer<CacheResult<ExerciseBean>>() {
                    @Override
                    public void accept(CacheResult<ExerciseBean> cacheResult) throws Exception {
                        // A null payload counts as a miss, and only a miss starts the network
                        // request.
                        if (cacheResult.getData()!=null){
                            // A cache hit is delivered through onTextPicked alone.
                            // onText("getRealProblemTestWork") is never sent on this path, so a
                            // receiver that ends a loading state on onText will not see it end
                            // after a hit.
                            config.onTextPicked(cacheResult.getData(),"getRealProblemTestWork");
                            LogUtils.d("RxCache", "缓存读取成功");

                        }else {
                            // map is captured from the outer call, which is why it is final, and
                            // it is passed unchanged to the network request.
                            api.fetchPaperDetail(map, new CallbackObserver<ExerciseBean>() {
                                @Override
                                public void onStart(Disposable d) {
                                    DisposableManager.getInstance().add(TikuPresenter.this, d);
                                }

                                @Override
                                public void onData(ExerciseBean result) {
                                    // Uses the same tag as the cache hit, so the receiver cannot
                                    // tell cached data from fresh data.
                                    config.onTextPicked(result, "getRealProblemTestWork");
                                }

                                @Override
                                public void onFailure(ExceptionHandler.ApiException e) {
                                    config.onPicked(e);
                                }

                                @Override
                                public void onDone() {
                                    config.onText("getRealProblemTestWork");
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed cache read already went on as a miss (onErrorReturnItem), so
                        // only an error thrown while handling the result is printed here.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 练习保存
     */
    public void pushUserAnswer(HashMap<String, String> map) {
        api.submitHistoryAnswer(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String result) {
                config.onTextPicked(result, "pushUserAnswer");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("pushUserAnswer");
            }
        });
    }

    /**
     * 从错题库中移出错题
     */
    public void removeWrongQuestion(HashMap<String, String> map) {
        api.deleteWrongQuestion(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String result) {

                config.onTextPicked(result, "removeWrongQuestion");

            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("removeWrongQuestion");
            }
        });
    }

    public void register(HashMap<String, String> map) {
        api.register(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                // The receiver sees the tag "resgister", not "register".
                config.onTextPicked(entity, "resgister");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("resgister");
            }


        });
    }

    /**
     * 退出学习
     */
    public void unjoinMyLesson(HashMap<String, String> map) {
        api.leaveMyLesson(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "unjoinMyLesson");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("unjoinMyLesson");
            }


        });
    }

    /**
     * 上传头像
     */
    public void uploadPhoto(HashMap<String, String> map) {
        api.editAvatar(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "uploadPhoto");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("uploadPhoto");
            }
        });
    }

    /**
     * 视频播放完毕，更新学习进度
     */
    public void videoPlayOver(HashMap<String, String> map) {
        api.finishCourse(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "videoPlayOver");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("videoPlayOver");
            }


        });
    }

    /**
     * 修改用户电话
     */
    public void addPhoneIntoUser(HashMap<String, String> map) {
        api.editPhone(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "addPhoneIntoUser");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("addPhoneIntoUser");
            }


        });
    }

    public void getFwdIdentifyCode(String phone) {

        // The phone goes straight to the request without a map.
        api.sendForgetPasswordCode(phone, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getFwdIdentifyCode");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getFwdIdentifyCode");
            }


        });

    }

    /**
     * 获取验证码
     */
    public void getIdentifyCode(String phone) {

        // The phone string is passed through as given. Nothing here checks it for empty or null.
        api.sendSmsCode(phone, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getIdentifyCode");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getIdentifyCode");
            }
        });
    }

    /**
     * 获取最新消息列表
     */
    public void getNewsInformation() {

        // This tag differs from the one in getArticleList, although the two methods share a
        // description, so the receiver can tell their results apart.
        api.fetchNewsCategories(new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getNewsInformation");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getNewsInformation");
            }


        });
    }

    /**
     * 获取项目单位列表，先读缓存，缓存为空时再请求网络
     */
    @SuppressLint("CheckResult")
    public void getProgectItemName() {
        // Follows the same cache-first flow as getRealProblemTestWork, under the key
        // "getProgectItemName" with CategoryBean as the type. This subscription is also left out
        // of DisposableManager.
        RxCache.getDefault()
                .load("getProgectItemName",false,CategoryBean.class)
                // A failed cache read counts as a miss, so the data is fetched from the network.
                .onErrorReturnItem(new CacheResult<>(null))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer<CacheResult<CategoryBean>>() {
                    @Override
                    public void accept(CacheResult<CategoryBean> cacheResult) throws Exception {
                        // A null payload is a miss and triggers fetchHomeCategories, which takes
                        // no parameters.
                        if (cacheResult.getData()!=null){
                            // On a hit, onText("getProgectItemName") is never sent. Only the
                            // network path ends with onText.
                            config.onTextPicked(cacheResult.getData(),"getProgectItemName");
                            LogUtils.d("RxCache", "缓存读取成功");
                        }else{
                            api.fetchHomeCategories(new CallbackObserver<CategoryBean>() {
                                @Override
                                public void onStart(Disposable d) {
                                    DisposableManager.getInstance().add(TikuPresenter.this, d);
                                }

                                @Override
                                public void onData(CategoryBean entity) {

                                    // Cached and network results share one tag, so both reach the
                                    // same branch of the receiver.
                                    config.onTextPicked(entity, "getProgectItemName");
                                }

                                @Override
                                public void onFailure(ExceptionHandler.ApiException e) {
                                    config.onPicked(e);
                                }

                                @Override
                                public void onDone() {
                                    config.onText("getProgectItemName");
                                }


                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed cache read already went on as a miss (onErrorReturnItem), so
                        // only an error thrown while handling the result is printed here.
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 忘记密码
     */
    public void forgetPassword(HashMap<String, String> map) {

        api.forgetPassword(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                // The tag is "forgetpw", not the method name. Receivers have to match this exact
                // string.
                config.onTextPicked(entity, "forgetpw");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("forgetpw");
            }
        });
    }

    /**
     * 获取所有的新闻分类
     */
    public void getAllNewsCategory(HashMap<String, String> map) {

        api.fetchAllNewsCategories(map, new CallbackObserver<AllNewsCategory>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(AllNewsCategory entity) {

                config.onTextPicked(entity, "getAllNewsCategory");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getAllNewsCategory");
            }
        });
    }

    /**
     * 获取最新消息列表
     */
    public void getArticleList(HashMap<String, String> map) {

        // Results arrive as AllNewsItemList under "getArticleList", distinct from the String
        // result of getNewsInformation.
        api.fetchAllNewsList(map, new CallbackObserver<AllNewsItemList>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(AllNewsItemList entity) {

                config.onTextPicked(entity, "getArticleList");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getArticleList");
            }
        });
    }

    /**
     * 获取类别列表
     */
    public void getClassListMore(HashMap<String, String> map) {

        api.fetchClasses(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getClassListMore");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getClassListMore");
            }
        });
    }

    /**
     * 获取我的收藏
     */
    public void getCollectExamTest(HashMap<String, String> map) {

        // Delivers an ExerciseBean, like getWrongQuestionList, but under its own tag. The tag is
        // the only way the receiver can tell the two apart.
        api.fetchFavorites(map, new CallbackObserver<ExerciseBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(ExerciseBean entity) {

                config.onTextPicked(entity, "getCollectExamTest");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getCollectExamTest");
            }
        });
    }

    public void getCourseAndClassInfo(HashMap<String, String> map) {

        api.fetchCourseList(map, new CallbackObserver<CourseListBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(CourseListBean entity) {

                config.onTextPicked(entity, "getCourseAndClassInfo");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getCourseAndClassInfo");
            }
        });
    }

    /**
     * The Bug and NoBug variants differ only in the api call and the tag, and both deliver a
     * String.
     */
    public void getCourseDetailInfoBug(HashMap<String, String> map) {

        api.fetchCourseInfo(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getCourseDetailInfoBug");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getCourseDetailInfoBug");
            }
        });
    }

    public void getCourseDetailInfoNoBug(HashMap<String, String> map) {

        api.fetchCourseInfoLearn(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getCourseDetailInfoNoBug");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getCourseDetailInfoNoBug");
            }
        });
    }

    /**
     *  轮播图
     */
    public void getCourseFragmentRotationChart(HashMap<String, String> map) {

        api.fetchAdBanner(map, new CallbackObserver<AdBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(AdBean entity) {

                // The tag is spelled "getCourseFagmentRotationChart", which differs from the
                // method name. Receivers see this spelling in both onData and onDone.
                config.onTextPicked(entity, "getCourseFagmentRotationChart");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getCourseFagmentRotationChart");
            }
        });
    }

    public void getCourseListMore(HashMap<String, String> map) {

        api.fetchCourses(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getCourseListMore");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getCourseListMore");
            }
        });
    }

    public void getExamExerciseList(HashMap<String, String> map) {

        api.fetchExamExercises(map, new CallbackObserver<ExamExerciseList>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(ExamExerciseList entity) {

                config.onTextPicked(entity, "getExamExerciseList");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getExamExerciseList");
            }
        });
    }

    public void getHomeTopics(HashMap<String, String> map) {

        api.fetchHomeTopics(map, new CallbackObserver<HomeTopicBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(HomeTopicBean entity) {

                // The tag is "hometopic", not the method name.
                config.onTextPicked(entity, "hometopic");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("hometopic");
            }
        });
    }

    public void getNewsItemTiKu(HashMap<String, String> map) {

        api.fetchIndexArticles(map, new CallbackObserver<NewsItemTiKu>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(NewsItemTiKu entity) {

                config.onTextPicked(entity, "getNewsItemTiKu");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getNewsItemTiKu");
            }
        });
    }

    public void getStudyInfo(HashMap<String, String> map) {

        api.fetchMyCourses(map, new CallbackObserver<StudyBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(StudyBean entity) {

                config.onTextPicked(entity, "getStudyInfo");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getStudyInfo");
            }
        });
    }

    public void getRotationChart(HashMap<String, String> map) {

        // The result is IndexData under "getTikuFragmentNewRotationChart". It shares nothing with
        // the AdBean delivered by getCourseFragmentRotationChart.
        api.fetchIndexData(map, new CallbackObserver<IndexData>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(IndexData entity) {

                config.onTextPicked(entity, "getTikuFragmentNewRotationChart");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getTikuFragmentNewRotationChart");
            }
        });
    }

    public void getWrongQuestionList(HashMap<String, String> map) {

        // The same ExerciseBean type as getCollectExamTest, under a different tag.
        api.fetchQuestions(map, new CallbackObserver<ExerciseBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(ExerciseBean entity) {

                config.onTextPicked(entity, "getWrongQuestionList");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getWrongQuestionList");
            }
        });
    }

    public void joinCourseDetailStudy(HashMap<String, String> map) {

        api.joinMyLesson(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "joinCourseDetailStudy");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("joinCourseDetailStudy");
            }
        });
    }

    public void login(HashMap<String, String> map) {

        // The tag "login" is the same in onData and onDone. The map is forwarded without being
        // inspected.
        api.loginWithPassword(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "login");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }
            @Override
            public void onDone() {
                config.onText("login");
            }
        });
    }

    public void selrivelLogin(HashMap<String, String> map) {

        api.loginWithPasswordAlt(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                // The tag is "bankaologin", not the method name. This lets receivers keep it apart
                // from "login".
                config.onTextPicked(entity, "bankaologin");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("bankaologin");
            }
        });
    }

    /**
     * kemu is forwarded as given. The final modifier is not needed, since the inner class never
     * reads it.
     */
    public void getCourseNext(final String kemu) {

        api.fetchNextCourse(kemu, new CallbackObserver<CourseNextBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(CourseNextBean entity) {

                config.onTextPicked(entity, "getCourseNext");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getCourseNext");
            }
        });
    }

    public void collectExamItem(HashMap<String, String> map) {

        api.addFavorite(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "collectExamItem");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("collectExamItem");
            }
        });
    }

    public void getHistoryExamBean() {

        api.fetchHistory(new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getHistoryExamBean");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }
            @Override
            public void onDone() {
                config.onText("getHistoryExamBean");
            }
        });
    }

    public void getNewsInformationItem(String id) {

        api.fetchNewsItem(id, new CallbackObserver<NewItemBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(NewItemBean entity) {

                config.onTextPicked(entity, "getNewsInformationItem");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }
            @Override
            public void onDone() {
                config.onText("getNewsInformationItem");
            }

        });
    }

    public void getUserInfo() {

        api.fetchUserInfo(new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getUserInfo");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }
            @Override
            public void onDone() {
                config.onText("getUserInfo");
            }
        });
    }

    public void checkPhoneIsRegister(String phone) {

        api.loginByPhoneCode(phone, new CallbackObserver<CodeBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(CodeBean entity) {

                // The tag is "checkPhoneIsResgister", and it differs from the method name. The
                // phone string is passed unchanged.
                config.onTextPicked(entity,"checkPhoneIsResgister");
            }
            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }
            @Override
            public void onDone() {
                config.onText("checkPhoneIsResgister");
            }

        });
    }

    public void confirmIsNotBug(HashMap<String, String> map) {

        api.checkCanBuy(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                // The tag is "comfirmisnotbug". Receivers match on this string rather than on the
                // method name.
                config.onTextPicked(entity,"comfirmisnotbug");
            }
            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("comfirmisnotbug");
            }

        });
    }


    /**
     * 取消收藏答题
     */
    public void deleteCollectExamItem(HashMap<String, String> map) {
        api.deleteFavorite(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "deleteCollectExamItem");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("deleteCollectExamItem");
            }
        });
    }

    /**
     * userId is passed as a primitive int, so zero or negative values reach the request unchanged.
     */
    public void getCourseNextNext(int userId) {

        api.fetchNextCourseByIndex(userId, new CallbackObserver<CourseNextBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(CourseNextBean entity) {

                config.onTextPicked(entity, "getCourseNextNext");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("getCourseNextNext");
            }
        });
    }

    public void getNewsInformationItemBody(String id) {

        // The id is forwarded without a null check. The tag differs from getNewsInformationItem's,
        // so the item and its body arrive on separate tags.
        api.fetchArticle(id, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "getNewsInformationItemBody");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }
            @Override
            public void onDone() {
                config.onText("getNewsInformationItemBody");
            }

        });
    }

    public void editUsername(HashMap<String, String> map) {
        // The tag "editUsername" matches the method name. The result is a raw String, left to the
        // receiver to parse.
        api.editUsername(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                config.onTextPicked(entity, "editUsername");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                config.onPicked(e);
            }

            @Override
            public void onDone() {
                config.onText("editUsername");
            }
        });
    }


}
