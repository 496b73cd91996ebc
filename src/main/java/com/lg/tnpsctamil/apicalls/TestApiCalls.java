/*
 * Static helpers that make the test-related REST requests and pass each decoded reply to the
 * screen that asked: pack and test lists, enrolment, questions, answer saving, submission and
 * result summaries. Every method sets the shared TAG and calls RestTools.initUserApi() before
 * RestTools.get(). Each request runs on the IO scheduler and is observed on the main thread. Each
 * onNext first checks response.isSuccessful() and sends any non-2xx reply to its own onError as an
 * HttpException, so only bodies from successful replies are passed on. The activity must be a
 * BaseActivity and also the screen type the callback casts it to, or the cast throws.
 */
package com.lg.tnpsctamil.apicalls;

import android.app.Activity;
import android.util.Log;

import com.lg.tnpsctamil.activity.BaseActivity;
import com.lg.tnpsctamil.activity.ExamDetailsActivity;
import com.lg.tnpsctamil.activity.LandingActivity;
import com.lg.tnpsctamil.activity.NewTestAnalyticsActivity;
import com.lg.tnpsctamil.activity.NewTestQuizActivity;
import com.lg.tnpsctamil.activity.NewTestSolutionActivity;
import com.lg.tnpsctamil.activity.TestActivity;
import com.lg.tnpsctamil.activity.TestInstructionActivity;
import com.lg.tnpsctamil.pojos.request.TestAnswerAdd;
import com.lg.tnpsctamil.pojos.request.TestEntroll;
import com.lg.tnpsctamil.pojos.request.TestSubmit;
import com.lg.tnpsctamil.pojos.response.CommonResponse;
import com.lg.tnpsctamil.pojos.response.SectionalSummaryResponse.SectionalSummaryResponse;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPacksResponse;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.TestQuestionResponse;
import com.lg.tnpsctamil.pojos.response.TestResponse.TestResponse;
import com.lg.tnpsctamil.pojos.response.TestSummaryResponse.TestSummaryResponse;
import com.lg.tnpsctamil.service.RestTools;
import com.lg.tnpsctamil.utils.LogFlag;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestApiCalls {

    /**
     * Static and shared: each call overwrites it with the caller's simple class name, so a pending
     * request logs under the most recent caller.
     */
    private static String TAG;

    /**
     * Uses showProgressBar and hideProgressBar with the activity instead of the dialog used
     * elsewhere. Both outcomes hand a result to LandingActivity, so that screen hears back on
     * success, on transport failure and on an HTTP error status.
     */
    public static void getTestPacks(int serverId, int gradeId, Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressBar(activity);
        RestTools.initUserApi();
        RestTools.get().getTestPacks(serverId, gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<TestPacksResponse>>() {
            @Override
            public void onCompleted() {
                if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
            }

            // Fires for network or parse failures, and from onNext for an HTTP error status.
            @Override
            public void onError(Throwable e) {
                baseActivity.hideProgressBar(activity);
                // An empty TestPacksResponse is delivered on every failure path, including the
                // status case routed from onNext, so LandingActivity always gets a
                // setTestPacksResponse call.
                LandingActivity landingActivity = (LandingActivity) activity;
                landingActivity.setTestPacksResponse(new TestPacksResponse());
                if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
            }

            @Override
            public void onNext(Response<TestPacksResponse> response) {
                // Returning right after onError keeps the progress bar from being hidden twice and
                // keeps LandingActivity from getting a second response. onError is called directly
                // rather than through the stream, so the stream still completes and onCompleted
                // runs afterwards. For example, a 404 leads to onError, then onCompleted.
                if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                if (LogFlag.bLogOn)
                    Log.d("apiUrl---->", "onNext");
                baseActivity.hideProgressBar(activity);
                if (LogFlag.bLogOn)
                    Log.d("response.body()---->", response.body().toString());
                LandingActivity landingActivity = (LandingActivity) activity;
                landingActivity.setTestPacksResponse(response.body());
            }
        });
    }

    /**
     * The dialog text is the literal "loading". On failure only the dialog is hidden; TestActivity
     * receives no setResponse call.
     */
    public static void getTest(int serverId, int gradeId, int examId, int pubTestPackId, int departmentId, Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("loading");
        RestTools.initUserApi();
        RestTools.get().getTestList(serverId, gradeId, examId, pubTestPackId, departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TestResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());

                    }

                    @Override
                    public void onNext(Response<TestResponse> response) {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        TestActivity testActivity = (TestActivity) activity;
                        testActivity.setResponse(response.body());
                    }
                });
    }

    /**
     * The parameter order is departmentId, serverId, examId, unlike getTest where serverId comes
     * first. All are ints, so a swapped order still compiles. Failures give ExamDetailsActivity an
     * empty TestPacksResponse, as getTestPacks does for LandingActivity.
     */
    public static void getTestPacksByExamId(int departmentId, int serverId, int examId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("Fetching Test...");
        RestTools.initUserApi();
        RestTools.get().getTestPackByExam(departmentId, serverId, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TestPacksResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                        ExamDetailsActivity examDetailsActivity = (ExamDetailsActivity) activity;
                        examDetailsActivity.setTestResponse(new TestPacksResponse());
                    }

                    @Override
                    public void onNext(Response<TestPacksResponse> response) {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (LogFlag.bLogOn) {
                            Log.d("apiUrl---->", "onNext");
                        }
                        // The dialog closes only after the status check. For a non-2xx reply it is
                        // closed inside onError instead.
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        ExamDetailsActivity examDetailsActivity = (ExamDetailsActivity) activity;
                        examDetailsActivity.setTestResponse(response.body());
                    }
                });
    }

    /**
     * Sends the TestEntroll request and gives the CommonResponse to TestInstructionActivity.
     * Failures only close the dialog, so that screen gets no result.
     */
    public static void testEntroll(TestEntroll testEntroll, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("loading");
        RestTools.initUserApi();
        RestTools.get().testEntroll(testEntroll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CommonResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        TestInstructionActivity testInstructionActivity = (TestInstructionActivity) activity;
                        testInstructionActivity.setResponse(response.body());
                    }
                });
    }

    /**
     * The parameters end with testId and then departmentId, and they are passed to
     * getTestQuestions in that order. The empty string goes to fetchingQuestionProcessFinish as
     * its second argument on this path.
     */
    public static void testQuizQuestions(int serverId, int gradeId, int examId, int pubTestPackId, int testId, int departmentId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("loading");
        RestTools.initUserApi();
        RestTools.get().getTestQuestions(serverId, gradeId, examId, pubTestPackId, testId, departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TestQuestionResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<TestQuestionResponse> response) {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        NewTestQuizActivity testQuizActivity = (NewTestQuizActivity) activity;
                        testQuizActivity.fetchingQuestionProcessFinish(response.body(), "");
                    }
                });
    }

    /**
     * Takes the same parameters in the same order as testQuizQuestions but calls
     * getTestResultQuestions. The result goes to NewTestSolutionActivity instead of the quiz
     * screen, again with "" as the second argument.
     */
    public static void testQuizResultQuestions(int serverId, int gradeId, int examId, int pubTestPackId, int testId, int departmentId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog("loading");
        RestTools.initUserApi();
        RestTools.get().getTestResultQuestions(serverId, gradeId, examId, pubTestPackId, testId, departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TestQuestionResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<TestQuestionResponse> response) {
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        NewTestSolutionActivity newTestSolutionActivity = (NewTestSolutionActivity) activity;
                        newTestSolutionActivity.fetchingQuestionProcessFinish(response.body(), "");
                    }
                });
    }

    /**
     * Shows no dialog. buttonClick is captured by the observer and handed back unchanged with the
     * reply, so testAddAnswerResponse can tell which caller value the reply belongs to. On failure
     * the quiz screen gets no callback.
     */
    public static void testAnswerAdd(TestAnswerAdd testAnswer, final String buttonClick, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        RestTools.initUserApi();
        RestTools.get().addTestAnswer(testAnswer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CommonResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        // A non-2xx save goes through onError, which only hides a dialog and logs,
                        // so testAddAnswerResponse is never called for it.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        NewTestQuizActivity testQuizActivity = (NewTestQuizActivity) activity;
                        testQuizActivity.testAddAnswerResponse(response.body(), buttonClick);
                    }
                });
    }

    /**
     * As with testAnswerAdd, no dialog is shown; onError hides one and onNext leaves it alone. A
     * failure reaches the quiz screen as a null response.
     */
    public static void testSubmit(TestSubmit testSubmit, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        RestTools.initUserApi();
        RestTools.get().testSubmit(testSubmit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CommonResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                        ((NewTestQuizActivity) activity).submitTestProcessFinish(null);
                    }

                    @Override
                    public void onNext(Response<CommonResponse> response) {
                        // A rejected submission also goes through onError, so it reaches
                        // submitTestProcessFinish the same way a network failure does. The return
                        // prevents a second call carrying a body.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        NewTestQuizActivity testQuizActivity = (NewTestQuizActivity) activity;
                        testQuizActivity.submitTestProcessFinish(response.body());
                    }
                });
    }

    /**
     * The parameter order is departmentId and then testId, the reverse of testQuizQuestions; since
     * all are ints, a swapped call still compiles. The request runs without a dialog, and on
     * failure NewTestAnalyticsActivity gets no setTestSummary call.
     */
    public static void testSummary(int serverId, int gradeId, int examId, int pubTestPackId, int departmentId, int testId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        RestTools.initUserApi();
        RestTools.get().testSummary(serverId, gradeId, examId, pubTestPackId, departmentId, testId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TestSummaryResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<TestSummaryResponse> response) {
                        // The status check comes first so that setTestSummary is only ever handed
                        // a body from a 2xx reply.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        NewTestAnalyticsActivity testAnalyticsActivity = (NewTestAnalyticsActivity) activity;
                        testAnalyticsActivity.setTestSummary(response.body());
                    }
                });
    }

    /**
     * Uses the same parameters, order and threading as testSummary against the sectional summary
     * endpoint. The result goes to setSectionSummary on the same NewTestAnalyticsActivity, and
     * nothing here orders the two replies when both are requested.
     */
    public static void testSectionSummary(int serverId, int gradeId, int examId, int pubTestPackId, int departmentId, int testId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        RestTools.initUserApi();
        RestTools.get().sectionalSummarys(serverId, gradeId, examId, pubTestPackId, departmentId, testId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SectionalSummaryResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<SectionalSummaryResponse> response) {
                        // Like testSummary, failures only log and hide a dialog, so
                        // setSectionSummary is skipped for error replies.
                        if (!response.isSuccessful()) { onError(new HttpException(response)); return; }
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        NewTestAnalyticsActivity testAnalyticsActivity = (NewTestAnalyticsActivity) activity;
                        testAnalyticsActivity.setSectionSummary(response.body());
                    }
                });
    }
}
