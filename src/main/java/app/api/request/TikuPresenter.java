/*
 * Relays server requests made through RequestManager to one ItemListener, turning each reply into
 * a tagged onData, an untagged onError and a tagged onDone. The constructor decides which
 * lifecycle the shared api field carries. After that, every request method builds its own
 * anonymous CallbackObserver and hands it to the matching api call. Each subscription is
 * registered with DisposableManager under the presenter instance. getRealProblemTestWork and
 * getProgectItemName first read RxCache and call the network only when no data comes back, so a
 * cache hit reaches the listener without any onDone. Requests are independent of each other:
 * nothing here orders them or keeps state between them beyond api and the inherited listener.
 */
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
 * Presenter that turns each request into callbacks on listener, which it inherits from
 * RequestHolder. Every method has the same shape: onStart registers the subscription, onData
 * forwards the result with a string tag, onFailure forwards only the exception, and onDone repeats
 * the tag. onData receives raw Strings from some methods and beans such as ExerciseBean or
 * CourseListBean from others, so a receiver has to branch on the tag before it casts the payload.
 */
public class TikuPresenter extends RequestHolder<ItemListener> {

    /**
     * Every request method reads this field. The two-argument constructor sets it and the
     * no-argument constructor leaves it null, so that path needs it assigned from outside before
     * the first request. Because it is public, it can also be replaced at any time, and later
     * calls then go through the new manager while requests already started keep their old
     * observers.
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
     * Builds no RequestManager, so api stays null. With api null, each request method throws
     * NullPointerException at its api call. The one exception is a cache hit in
     * getRealProblemTestWork or getProgectItemName, which reaches the listener without touching
     * api.
     */
    public TikuPresenter() {

    }

    /**
     * Sends map unchanged to fetchPaper and passes the reply on as an unparsed String. It has no
     * cache step and no link to getRealProblemTestWork, which calls fetchPaperDetail and hands
     * over an ExerciseBean under a different tag.
     */
    public void getRealProblemTest(HashMap<String, String> map) {
        api.fetchPaper(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                // TikuPresenter.this is needed here because a plain this inside the anonymous
                // observer would be the observer itself. Keying by the presenter files the
                // subscription under the object that outlives the single request.
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String result) {
                // The tag is the only thing that tells the receiver which request answered,
                // because every method here shares the same listener. For getRealProblemTest the
                // payload is a String, so the receiver parses it itself.
                listener.onData(result, "getRealProblemTest");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                // No tag goes with the error. When two requests are in flight and one fails, the
                // receiver cannot tell from onError alone which one it was, though the failed one
                // still ends with its tagged onDone if CallbackObserver calls it.
                listener.onError(e);
            }

            @Override
            public void onDone() {
                // The same literal is used as in onData. A receiver that counts pending requests
                // by tag gets a matching pair for every network request in this class.
                listener.onDone("getRealProblemTest");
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
                    // The lookup key is the prefix joined to map.toString(). For a HashMap holding
                    // only paperId=12, that gives "getRealProblemTestWork{paperId=12}", so
                    // different params get separate entries. An empty map gives the prefix
                    // followed by "{}".
                    @Override
                    public void accept(CacheResult<ExerciseBean> cacheResult) throws Exception {
                        // A null getData() covers both a missing entry and the CacheResult<>(null)
                        // put in place of a failed read, so either one falls through to the
                        // network call below.
                        if (cacheResult.getData()!=null){
                            // A cache hit is delivered through onData alone.
                            // onDone("getRealProblemTestWork") is never sent on this path, so a
                            // receiver that ends a loading state on onDone will not see it end
                            // after a hit.
                            listener.onData(cacheResult.getData(),"getRealProblemTestWork");
                            // Logged only on a hit. The miss path logs nothing at this point.
                            LogUtils.d("RxCache", "缓存读取成功");

                        }else {
                            // The same map that formed the cache key is sent as the request
                            // params. No code in this method writes the fetched bean back to
                            // RxCache, so a later hit for this key depends on something else
                            // storing it.
                            api.fetchPaperDetail(map, new CallbackObserver<ExerciseBean>() {
                                @Override
                                public void onStart(Disposable d) {
                                    // Only this inner network subscription, created on a miss,
                                    // goes into DisposableManager.
                                    DisposableManager.getInstance().add(TikuPresenter.this, d);
                                }

                                @Override
                                public void onData(ExerciseBean result) {
                                    // A hit and a miss use the same tag and the same ExerciseBean
                                    // type, so the receiver handles both with one branch and
                                    // cannot tell which path supplied the data.
                                    listener.onData(result, "getRealProblemTestWork");
                                }

                                @Override
                                public void onFailure(ExceptionHandler.ApiException e) {
                                    listener.onError(e);
                                }

                                @Override
                                public void onDone() {
                                    listener.onDone("getRealProblemTestWork");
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
        // Submits whatever answers the caller put in map. The reply comes back as a plain String,
        // so any success flag in it has to be parsed by the receiver.
        api.submitHistoryAnswer(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String result) {
                listener.onData(result, "pushUserAnswer");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("pushUserAnswer");
            }
        });
    }

    /**
     * 从错题库中移出错题
     */
    public void removeWrongQuestion(HashMap<String, String> map) {
        // No copy of the wrong-question list is held here, so nothing local changes on success.
        // The receiver gets only the server's String reply and has to fetch the list again through
        // getWrongQuestionList if it wants fresh data.
        api.deleteWrongQuestion(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String result) {

                listener.onData(result, "removeWrongQuestion");

            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("removeWrongQuestion");
            }
        });
    }

    /**
     * Sends the caller's map to api.register without checking or adding keys. An empty map is
     * forwarded as is.
     */
    public void register(HashMap<String, String> map) {
        api.register(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                // The tag is spelled "resgister", not after the method name. A receiver comparing
                // tags must use this exact string for both onData and onDone.
                listener.onData(entity, "resgister");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("resgister");
            }


        });
    }

    /**
     * 退出学习
     */
    public void unjoinMyLesson(HashMap<String, String> map) {
        // This is the counterpart of joinCourseDetailStudy: both take the same map-of-params
        // shape, and they call leaveMyLesson and joinMyLesson respectively.
        api.leaveMyLesson(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "unjoinMyLesson");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("unjoinMyLesson");
            }


        });
    }

    /**
     * 上传头像
     */
    public void uploadPhoto(HashMap<String, String> map) {
        // The avatar data travels only as String values in map, because that is the only
        // parameter. Whatever the caller put there reaches editAvatar unchanged.
        api.editAvatar(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "uploadPhoto");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("uploadPhoto");
            }
        });
    }

    /**
     * 视频播放完毕，更新学习进度
     */
    public void videoPlayOver(HashMap<String, String> map) {
        // No progress is computed here. The caller puts every value finishCourse needs into map,
        // and the presenter only reports the String reply under videoPlayOver.
        api.finishCourse(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "videoPlayOver");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("videoPlayOver");
            }


        });
    }

    /**
     * 修改用户电话
     */
    public void addPhoneIntoUser(HashMap<String, String> map) {
        // The tag follows the presenter method's name, addPhoneIntoUser, rather than the api
        // call's name, editPhone. Most methods in this class follow that pattern, so receivers key
        // off presenter names.
        api.editPhone(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "addPhoneIntoUser");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("addPhoneIntoUser");
            }


        });
    }

    /**
     * Differs from getIdentifyCode only in the endpoint (sendForgetPasswordCode versus
     * sendSmsCode) and the tag. A screen can therefore send both kinds of code and still tell the
     * replies apart.
     */
    public void getFwdIdentifyCode(String phone) {

        // The phone goes straight to the request without a map.
        api.sendForgetPasswordCode(phone, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getFwdIdentifyCode");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getFwdIdentifyCode");
            }


        });

    }

    /**
     * 获取验证码
     */
    public void getIdentifyCode(String phone) {

        // The phone string is passed on without any check here, so an empty or malformed number is
        // left to the server to reject.
        api.sendSmsCode(phone, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getIdentifyCode");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getIdentifyCode");
            }
        });
    }

    /**
     * 获取最新消息列表
     */
    public void getNewsInformation() {

        // Takes no parameters, so every call asks for the same data. Unlike getAllNewsCategory,
        // which receives a parsed AllNewsCategory, this hands the reply over as a raw String.
        api.fetchNewsCategories(new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getNewsInformation");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getNewsInformation");
            }


        });
    }

    /**
     * 获取项目单位列表，先读缓存，缓存为空时再请求网络
     */
    @SuppressLint("CheckResult")
    public void getProgectItemName() {
        // The key is fixed and has no parameters. One cached CategoryBean serves every call, and
        // while a non-null entry exists, fetchHomeCategories is never called again from here.
        RxCache.getDefault()
                .load("getProgectItemName",false,CategoryBean.class)
                // A failed cache read counts as a miss, so the data is fetched from the network.
                .onErrorReturnItem(new CacheResult<>(null))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer<CacheResult<CategoryBean>>() {
                    @Override
                    public void accept(CacheResult<CategoryBean> cacheResult) throws Exception {
                        // A null getData() covers both a missing entry and the substituted
                        // CacheResult<>(null), and either one leads to fetchHomeCategories.
                        if (cacheResult.getData()!=null){
                            // On a hit, onDone("getProgectItemName") is never sent. Only the
                            // network path ends with onDone.
                            listener.onData(cacheResult.getData(),"getProgectItemName");
                            LogUtils.d("RxCache", "缓存读取成功");
                        }else{
                            // fetchHomeCategories takes no params, which matches the parameterless
                            // cache key. As in getRealProblemTestWork, the fetched bean is not
                            // written back to RxCache in this method.
                            api.fetchHomeCategories(new CallbackObserver<CategoryBean>() {
                                @Override
                                public void onStart(Disposable d) {
                                    // Registered only on a miss. The surrounding cache
                                    // subscription is not tracked.
                                    DisposableManager.getInstance().add(TikuPresenter.this, d);
                                }

                                @Override
                                public void onData(CategoryBean entity) {

                                    // Same tag and CategoryBean type as a hit, so one receiver
                                    // branch handles both paths.
                                    listener.onData(entity, "getProgectItemName");
                                }

                                @Override
                                public void onFailure(ExceptionHandler.ApiException e) {
                                    listener.onError(e);
                                }

                                @Override
                                public void onDone() {
                                    listener.onDone("getProgectItemName");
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

        // The tag here is the short form "forgetpw", which matches neither the method name nor the
        // api call, so a receiver has to match it literally.
        api.forgetPassword(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "forgetpw");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("forgetpw");
            }
        });
    }

    /**
     * 获取所有的新闻分类
     */
    public void getAllNewsCategory(HashMap<String, String> map) {

        // This is one of the methods that hand over a parsed bean, here an AllNewsCategory, so the
        // receiver casts after checking the tag.
        api.fetchAllNewsCategories(map, new CallbackObserver<AllNewsCategory>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(AllNewsCategory entity) {

                listener.onData(entity, "getAllNewsCategory");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getAllNewsCategory");
            }
        });
    }

    /**
     * 获取最新消息列表
     */
    public void getArticleList(HashMap<String, String> map) {

        // The caller's map goes through unchanged, and nothing here adds or checks keys. The
        // result is an AllNewsItemList, not the raw String that getNewsInformation delivers.
        api.fetchAllNewsList(map, new CallbackObserver<AllNewsItemList>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(AllNewsItemList entity) {

                listener.onData(entity, "getArticleList");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getArticleList");
            }
        });
    }

    /**
     * 获取类别列表
     */
    public void getClassListMore(HashMap<String, String> map) {

        // Delivers the class list as a raw String under getClassListMore, so any parsing is left
        // to the receiver.
        api.fetchClasses(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getClassListMore");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getClassListMore");
            }
        });
    }

    /**
     * 获取我的收藏
     */
    public void getCollectExamTest(HashMap<String, String> map) {

        // ExerciseBean is delivered under three tags in this class: getCollectExamTest,
        // getWrongQuestionList and getRealProblemTestWork. A receiver can share one parsing path
        // but must still separate the three by tag.
        api.fetchFavorites(map, new CallbackObserver<ExerciseBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(ExerciseBean entity) {

                listener.onData(entity, "getCollectExamTest");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getCollectExamTest");
            }
        });
    }

    public void getCourseAndClassInfo(HashMap<String, String> map) {

        // Despite the name mentioning class info, the only call made is fetchCourseList, and it
        // yields a single CourseListBean.
        api.fetchCourseList(map, new CallbackObserver<CourseListBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(CourseListBean entity) {

                listener.onData(entity, "getCourseAndClassInfo");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getCourseAndClassInfo");
            }
        });
    }

    public void getCourseDetailInfoBug(HashMap<String, String> map) {

        // Differs from getCourseDetailInfoNoBug only in calling fetchCourseInfo instead of
        // fetchCourseInfoLearn and in its tag. Both deliver raw Strings.
        api.fetchCourseInfo(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getCourseDetailInfoBug");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getCourseDetailInfoBug");
            }
        });
    }

    public void getCourseDetailInfoNoBug(HashMap<String, String> map) {

        // Same map and String result as getCourseDetailInfoBug. Only the endpoint,
        // fetchCourseInfoLearn, and the tag differ.
        api.fetchCourseInfoLearn(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getCourseDetailInfoNoBug");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getCourseDetailInfoNoBug");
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
                // method name. Both onData and onDone use this spelling, so a receiver must match
                // it exactly.
                listener.onData(entity, "getCourseFagmentRotationChart");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getCourseFagmentRotationChart");
            }
        });
    }

    public void getCourseListMore(HashMap<String, String> map) {

        // Delivers a raw String under getCourseListMore, unlike getCourseAndClassInfo, which gets
        // a parsed CourseListBean.
        api.fetchCourses(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getCourseListMore");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getCourseListMore");
            }
        });
    }

    public void getExamExerciseList(HashMap<String, String> map) {

        // Hands over a parsed ExamExerciseList. Both the type and the tag are unique in this
        // class.
        api.fetchExamExercises(map, new CallbackObserver<ExamExerciseList>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(ExamExerciseList entity) {

                listener.onData(entity, "getExamExerciseList");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getExamExerciseList");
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

                // The tag is the lowercase "hometopic", not the method name.
                listener.onData(entity, "hometopic");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("hometopic");
            }
        });
    }

    public void getNewsItemTiKu(HashMap<String, String> map) {

        // Calls fetchIndexArticles and passes on a NewsItemTiKu under the tag getNewsItemTiKu.
        api.fetchIndexArticles(map, new CallbackObserver<NewsItemTiKu>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(NewsItemTiKu entity) {

                listener.onData(entity, "getNewsItemTiKu");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getNewsItemTiKu");
            }
        });
    }

    public void getStudyInfo(HashMap<String, String> map) {

        // The request is fetchMyCourses, and the reply arrives as a StudyBean under getStudyInfo.
        api.fetchMyCourses(map, new CallbackObserver<StudyBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(StudyBean entity) {

                listener.onData(entity, "getStudyInfo");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getStudyInfo");
            }
        });
    }

    public void getRotationChart(HashMap<String, String> map) {

        // Calls fetchIndexData and delivers IndexData. The tag, "getTikuFragmentNewRotationChart",
        // is not derived from the method name, so this differs from
        // getCourseFragmentRotationChart, which uses fetchAdBanner and AdBean.
        api.fetchIndexData(map, new CallbackObserver<IndexData>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(IndexData entity) {

                listener.onData(entity, "getTikuFragmentNewRotationChart");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getTikuFragmentNewRotationChart");
            }
        });
    }

    public void getWrongQuestionList(HashMap<String, String> map) {

        // Uses fetchQuestions and gets an ExerciseBean, the same type as getCollectExamTest, so
        // only the tag tells the two apart.
        api.fetchQuestions(map, new CallbackObserver<ExerciseBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(ExerciseBean entity) {

                listener.onData(entity, "getWrongQuestionList");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getWrongQuestionList");
            }
        });
    }

    public void joinCourseDetailStudy(HashMap<String, String> map) {

        // Counterpart of unjoinMyLesson. Neither method keeps any record of enrolment; each only
        // forwards the String reply.
        api.joinMyLesson(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "joinCourseDetailStudy");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("joinCourseDetailStudy");
            }
        });
    }

    public void login(HashMap<String, String> map) {

        // Sends the map to loginWithPassword. Whatever login state the reply carries is in the
        // String handed to the receiver, and nothing is stored by this presenter.
        api.loginWithPassword(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "login");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }
            @Override
            public void onDone() {
                listener.onDone("login");
            }
        });
    }

    public void selrivelLogin(HashMap<String, String> map) {

        // Differs from login only in calling loginWithPasswordAlt. Its tag is the literal
        // "bankaologin", and the receiver must match that string, not the method name.
        api.loginWithPasswordAlt(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "bankaologin");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("bankaologin");
            }
        });
    }

    public void getCourseNext(final String kemu) {

        // The kemu string goes straight to fetchNextCourse. getCourseNextNext asks for the same
        // CourseNextBean type through fetchNextCourseByIndex with an int, so the receiver tells
        // the two apart by tag.
        api.fetchNextCourse(kemu, new CallbackObserver<CourseNextBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(CourseNextBean entity) {

                listener.onData(entity, "getCourseNext");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getCourseNext");
            }
        });
    }

    public void collectExamItem(HashMap<String, String> map) {

        // Adds a favorite using the caller's map. deleteCollectExamItem reverses it through
        // deleteFavorite with the same map shape. Neither one updates the list that
        // getCollectExamTest fetches.
        api.addFavorite(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "collectExamItem");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("collectExamItem");
            }
        });
    }

    public void getHistoryExamBean() {

        // Takes no parameters. Despite the Bean in the name, the listener receives a raw String.
        api.fetchHistory(new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getHistoryExamBean");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }
            @Override
            public void onDone() {
                listener.onDone("getHistoryExamBean");
            }
        });
    }

    public void getNewsInformationItem(String id) {

        // Looks up a single item by id through fetchNewsItem and delivers a NewItemBean.
        // getNewsInformationItemBody uses the same id but fetchArticle, and it returns a String.
        api.fetchNewsItem(id, new CallbackObserver<NewItemBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(NewItemBean entity) {

                listener.onData(entity, "getNewsInformationItem");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }
            @Override
            public void onDone() {
                listener.onDone("getNewsInformationItem");
            }

        });
    }

    public void getUserInfo() {

        // Takes no parameters, so the account comes from whatever RequestManager already holds.
        // The reply is passed on as a String.
        api.fetchUserInfo(new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getUserInfo");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }
            @Override
            public void onDone() {
                listener.onDone("getUserInfo");
            }
        });
    }

    public void checkPhoneIsRegister(String phone) {

        // The request actually made is loginByPhoneCode with only the phone. The result arrives as
        // a CodeBean under the tag "checkPhoneIsResgister", spelled that way in both onData and
        // onDone.
        api.loginByPhoneCode(phone, new CallbackObserver<CodeBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(CodeBean entity) {

                listener.onData(entity,"checkPhoneIsResgister");
            }
            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }
            @Override
            public void onDone() {
                listener.onDone("checkPhoneIsResgister");
            }

        });
    }

    public void confirmIsNotBug(HashMap<String, String> map) {

        // Calls checkCanBuy with the caller's map. The reply is a String under the lowercase tag
        // "comfirmisnotbug", spelled as written.
        api.checkCanBuy(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity,"comfirmisnotbug");
            }
            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("comfirmisnotbug");
            }

        });
    }


    /**
     * 取消收藏答题
     */
    public void deleteCollectExamItem(HashMap<String, String> map) {
        // Undoes collectExamItem through deleteFavorite. The String reply is forwarded unchanged
        // under deleteCollectExamItem.
        api.deleteFavorite(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "deleteCollectExamItem");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("deleteCollectExamItem");
            }
        });
    }

    public void getCourseNextNext(int userId) {

        // The int is passed to fetchNextCourseByIndex as is, with no range check here. Zero or a
        // negative value is left for the server to handle.
        api.fetchNextCourseByIndex(userId, new CallbackObserver<CourseNextBean>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(CourseNextBean entity) {

                listener.onData(entity, "getCourseNextNext");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("getCourseNextNext");
            }
        });
    }

    public void getNewsInformationItemBody(String id) {

        // Same id as getNewsInformationItem, but this call fetches the article body through
        // fetchArticle and hands it over as a raw String.
        api.fetchArticle(id, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "getNewsInformationItemBody");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }
            @Override
            public void onDone() {
                listener.onDone("getNewsInformationItemBody");
            }

        });
    }

    public void editUsername(HashMap<String, String> map) {
        // The tag matches both the presenter method and the api call, editUsername. The reply is
        // forwarded as a String.
        api.editUsername(map, new CallbackObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                DisposableManager.getInstance().add(TikuPresenter.this, d);
            }

            @Override
            public void onData(String entity) {

                listener.onData(entity, "editUsername");
            }

            @Override
            public void onFailure(ExceptionHandler.ApiException e) {
                listener.onError(e);
            }

            @Override
            public void onDone() {
                listener.onDone("editUsername");
            }
        });
    }


}
