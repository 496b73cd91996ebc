/*
 * Declares the app's HTTP endpoints for Retrofit: each method maps one relative path to a typed
 * response body, with @Path values substituted into the URL, @Query values appended, and @Body
 * objects serialized by the converter the Retrofit instance uses. Every method returns an RxJava 1
 * Observable of Response<T>, so nothing is sent until subscription and each subscription sends a
 * new request. Non-2xx replies arrive as Response values whose body is null rather than as errors;
 * transport and conversion failures reach onError.
 */
package com.lg.tnpsctamil.service;

import com.lg.tnpsctamil.pojos.request.LoginRequest;
import com.lg.tnpsctamil.pojos.request.PaymentInitiateRequest;
import com.lg.tnpsctamil.pojos.request.TestAnswerAdd;
import com.lg.tnpsctamil.pojos.request.TestEntroll;
import com.lg.tnpsctamil.pojos.request.TestSubmit;
import com.lg.tnpsctamil.pojos.request.UpdateBillingDetails;
import com.lg.tnpsctamil.pojos.response.CaQuizResponse.CaQuizResponse;
import com.lg.tnpsctamil.pojos.response.CommonResponse;
import com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse.CurrentAffairsResponse;
import com.lg.tnpsctamil.pojos.response.ExamDetailsResponse.ExamDetailsResponse;
import com.lg.tnpsctamil.pojos.response.ExamResponse.ExamResponse;
import com.lg.tnpsctamil.pojos.response.GetPurchaseBillResponse.GetPurchaseBillResponse;
import com.lg.tnpsctamil.pojos.response.GetSubscriptionList.GetSubscriptionResponse;
import com.lg.tnpsctamil.pojos.response.GradeResponse.GradeResponse;
import com.lg.tnpsctamil.pojos.response.JobsResponse.JobsResponse;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.LanguageResponse;
import com.lg.tnpsctamil.pojos.response.NewsResponse.NewsResponse;
import com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse.PaymentInitiateResponse;
import com.lg.tnpsctamil.pojos.response.PromocodeResponse.PromocodeResponse;
import com.lg.tnpsctamil.pojos.response.SectionalSummaryResponse.SectionalSummaryResponse;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPacksResponse;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.TestQuestionResponse;
import com.lg.tnpsctamil.pojos.response.TestResponse.TestResponse;
import com.lg.tnpsctamil.pojos.response.TestSummaryResponse.TestSummaryResponse;
import com.lg.tnpsctamil.pojos.response.UserResponse.UserResponse;
import com.lg.tnpsctamil.pojos.response.youtube.YoutubeResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface LGRestService {

    /**
     * The login check sends the LoginRequest as the POST body and reuses UserResponse, the same
     * type that getUserInfo and updateBillingDetails return.
     */
    @POST("user/checkuser")
    Observable<Response<UserResponse>> checkLgUser(@Body LoginRequest request);

    @GET("server/get/all")
    Observable<Response<LanguageResponse>> getAllServers();

    /**
     * The recommended, by-date and question endpoints for current affairs, news and jobs all take
     * serverId first; each int is written in decimal, so serverId 3 gives
     * currentaffairsquiz/get/recommended/3.
     */
    @GET("currentaffairsquiz/get/recommended/{serverId}")
    Observable<Response<CurrentAffairsResponse>> getRecommendedCurrentAffairs(@Path("serverId") int serverId);

    @GET("news/get/recommended/{serverId}")
    Observable<Response<NewsResponse>> getRecommendedNews(@Path("serverId") int serverId);

    @GET("jobs/get/recommended/{serverId}")
    Observable<Response<JobsResponse>> getRecommendedJobs(@Path("serverId") int serverId);

    /**
     * date is a long placed into the path as digits, so server 3 and date 42 give
     * currentaffairsquiz/get/forserverdate/3/42; what unit the number is in is left to the caller.
     */
    @GET("currentaffairsquiz/get/forserverdate/{serverId}/{date}")
    Observable<Response<CurrentAffairsResponse>> getCurrentAffairsByDate(@Path("serverId") int serverId, @Path("date") long date);

    @GET("currentaffairsquizquestion/get/caquestions/{serverId}/{caId}")
    Observable<Response<CaQuizResponse>> getCaQuiz(@Path("serverId") int serverId, @Path("caId") int caId);

    @GET("news/get/forserverdate/{serverId}/{date}")
    Observable<Response<NewsResponse>> getNewsByDate(@Path("serverId") int serverId, @Path("date") long date);

    @GET("jobs/get/forserverdate/{serverId}/{date}")
    Observable<Response<JobsResponse>> getJobsByDate(@Path("serverId") int serverId, @Path("date") long date);

    /**
     * The fixed part=snippet stays in the path and Retrofit appends maxResults, playlistId and key
     * after it, so maxResults 5 with playlistId P and key K gives
     * youtube/v3/playlistItems?part=snippet&maxResults=5&playlistId=P&key=K, resolved against the
     * Retrofit base URL like every other path.
     */
    @GET("youtube/v3/playlistItems?part=snippet")
    Observable<Response<YoutubeResponse>> getYoutubePlayList(@Query("maxResults") int maxResults, @Query("playlistId") String playListName, @Query("key") String key);

    @GET("exam/getExamsByServer/{serverId}")
    Observable<Response<GradeResponse>> getGradeByServer(@Path("serverId") int serverId);

    @GET("exam/get/all/{serverId}/{gradeId}")
    Observable<Response<ExamResponse>> getExams(@Path("serverId") int serverId, @Path("gradeId") int gradeId);

    /**
     * The path order is serverId, gradeId, examId, testPackId, userId, with arguments bound by
     * name, so getTestList(1, 2, 3, 4, 5) yields testpack/get/ofpack/1/2/3/4/5.
     */
    @GET("testpack/get/ofpack/{serverId}/{gradeId}/{examId}/{testPackId}/{userId}")
    Observable<Response<TestResponse>> getTestList(@Path("serverId") int serverId, @Path("gradeId") int gradeId, @Path("examId") int ExamId, @Path("testPackId") int testPackId, @Path("userId") int userId);

    @GET("exam/details/{serverId}/{gradeId}/{examId}")
    Observable<Response<ExamDetailsResponse>> getExamDetails(@Path("serverId") int serverId, @Path("gradeId") int gradeId, @Path("examId") int ExamId);

    @GET("home/grade/livetests/{serverId}/{gradeId}")
    Observable<Response<TestPacksResponse>> getTestPacks(@Path("serverId") int serverId, @Path("gradeId") int gradeId);

    @GET("home/exam/livetests/{serverId}/{gradeId}/{examId}")
    Observable<Response<TestPacksResponse>> getTestPackByExam(@Path("serverId") int serverId, @Path("gradeId") int gradeId, @Path("examId") int examId);

    /**
     * Both question calls share one argument order ending in userId and differ only in the fortest
     * or finalresult segment; getTestQuestions(1, 2, 3, 4, 5, 6) requests
     * testquestions/get/fortest/1/2/3/4/5/6.
     */
    @GET("testquestions/get/fortest/{serverId}/{gradeId}/{examId}/{testpackId}/{testId}/{userId}")
    Observable<Response<TestQuestionResponse>> getTestQuestions(@Path("serverId") int serverId, @Path("gradeId") int gradeId, @Path("examId") int examId, @Path("testpackId") int testpackId, @Path("testId") int testId, @Path("userId") int userId);

    @GET("testquestions/get/finalresult/{serverId}/{gradeId}/{examId}/{testpackId}/{testId}/{userId}")
    Observable<Response<TestQuestionResponse>> getTestResultQuestions(@Path("serverId") int serverId, @Path("gradeId") int gradeId, @Path("examId") int examId, @Path("testpackId") int testpackId, @Path("testId") int testId, @Path("userId") int userId);

    /**
     * Recording an answer uses POST, while enrolment and submission below use PUT; all three
     * return CommonResponse.
     */
    @POST("answer/add")
    Observable<Response<CommonResponse>> addTestAnswer(@Body TestAnswerAdd request);

    @PUT("test/entroll")
    Observable<Response<CommonResponse>> testEntroll(@Body TestEntroll request);

    @PUT("test/submit")
    Observable<Response<CommonResponse>> testSubmit(@Body TestSubmit request);


    /**
     * Unlike the question calls, userId is the second argument here and in testSummary:
     * sectionalSummarys(1, 9, 2, 3, 4, 5) gives sectionalsummarys/rank/1/9/2/3/4/5, so passing
     * arguments in the question-call order silently asks for a different user and grade.
     */
    @GET("sectionalsummarys/rank/{serverid}/{userid}/{gradeid}/{examid}/{testpackid}/{testid}")
    Observable<Response<SectionalSummaryResponse>> sectionalSummarys(@Path("serverid") int serverId,
                                                                     @Path("userid") int userId,
                                                                     @Path("gradeid") int gradeId,
                                                                     @Path("examid") int examId,
                                                                     @Path("testpackid") int testPackId,
                                                                     @Path("testid") int testId);


    @GET("testsummarys/rank/{serverid}/{userid}/{gradeid}/{examid}/{testpackid}/{testid}")
    Observable<Response<TestSummaryResponse>> testSummary(@Path("serverid") int serverId,
                                                          @Path("userid") int userId,
                                                          @Path("gradeid") int gradeId,
                                                          @Path("examid") int examId,
                                                          @Path("testpackid") int testPackId,
                                                          @Path("testid") int testId);

    @GET("user/get/foruser/{userId}")
    Observable<Response<UserResponse>> getUserInfo(@Path("userId") int userId);

    /**
     * The code is a String path value, which Retrofit percent-encodes by default, so a slash
     * inside it becomes %2F instead of adding a path segment.
     */
    @GET("promocode/verify/{promocode}")
    Observable<Response<PromocodeResponse>> verifyPromocode(@Path("promocode") String promocode);


    @POST("user/updatebilling")
    Observable<Response<UserResponse>> updateBillingDetails(@Body UpdateBillingDetails updatebilling);

    @POST("purchaseorder/add")
    Observable<Response<PaymentInitiateResponse>> paymentInitiate(@Body PaymentInitiateRequest paymentInitiateRequest);

    @GET("subscription/get/{statusId}")
    Observable<Response<GetSubscriptionResponse>> getSubscription(@Path("statusId") int statusId);

    /**
     * transid is a String segment after the int userid, encoded the same way as the promo code, so
     * getForBill(7, "T1") gives purchaseorder/get/forbill/7/T1.
     */
    @GET("purchaseorder/get/forbill/{userid}/{transid}")
    Observable<Response<GetPurchaseBillResponse>> getForBill(@Path("userid") int userid, @Path("transid") String transid);


}
