/*
 * Runs a timed multiple-choice test screen. It loads a test's sections and questions, shows one
 * question at a time with up to five choices, and saves each question's answer state to the
 * server. The static indexes currentSecIndex and currentQuesIndex pick the question, and
 * setQuestionViewData draws it. Choice taps, Next/Previous and the drawer's number list all save
 * the shown question through prepareSubmitQuestion before anything moves on. One overall
 * CountDownTimer counts down the test's remaining time and copies it into remainingTime on each
 * tick; it is cancelled and rebuilt from that value whenever the screen leaves, returns or
 * navigates. The confirmation sheet sets quizPause or quizSubmit and finishes the screen, and
 * onPause reads these flags to decide between a paused save and submitting the whole test.
 */
package com.lg.tnpsctamil.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.adapter.NewExpandableTestQuestionNumbersListAdapter;
import com.lg.tnpsctamil.apicalls.TestApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.enums.EGeneralStatus;
import com.lg.tnpsctamil.fragment.TestFragmentDrawer;
import com.lg.tnpsctamil.pojos.request.TestAnswerAdd;
import com.lg.tnpsctamil.pojos.request.TestSubmit;
import com.lg.tnpsctamil.pojos.response.CommonResponse;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.BlueprintSection;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.Question;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.TestQuestionResponse;
import com.lg.tnpsctamil.pojos.response.TestResponse.UserTest;
import com.lg.tnpsctamil.tools.DrawerToActivity;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.OnNetworkChangeListener;
import com.lg.tnpsctamil.utils.LogFlag;
import com.lg.tnpsctamil.utils.MathJaxWebView;
import com.lg.tnpsctamil.utils.OnSwipeTouchListener;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_test_quiz)
@Fullscreen
public class NewTestQuizActivity extends BaseActivity implements OnNetworkChangeListener, View.OnClickListener,
        ExpandableListView.OnChildClickListener, TestFragmentDrawer.FragmentDrawerListener, DrawerToActivity {
    static final String TAG = NewTestQuizActivity.class.getCanonicalName();
    /**
     * These fields are static, so they outlive a single activity instance; InitViews resets the
     * indexes, remainingTime and both flags whenever a test opens, so those values from an earlier
     * test do not carry over.
     */
    static SectionWiseTimerCounterClass sectionWiseTimeTakenTimer;
    /**
     * The one overall countdown; each place that creates a new one cancels the old instance first,
     * so two of them never tick together.
     */
    static OverAllTimerCounterClass totalTimeTakenTimer;
    /**
     * Read by onPause: quizSubmit true submits the whole test, otherwise quizPause chooses between
     * a "pause" save (which finishes the screen once the server accepts it) and a plain "onpause"
     * save.
     */
    static Boolean quizSubmit = false;
    static Boolean quizPause = false;
    /**
     * Milliseconds left on the overall countdown, written on each tick; 0 means no tick has run
     * yet for this test, which lets onResume skip its restart on the first resume.
     */
    static long remainingTime;
    /**
     * use to store the current section id position
     **/
    public static int currentSecIndex = 0;
    /**
     * use to store the current question number id
     **/
    public static int currentQuesIndex = 0;
    public static int sectionTimeTaken = 0;
    /**
     * use to store that the question answered time taken within a screen
     **/
    public static int timeBeforeAppMinimize = 0;
    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;
    @ViewById(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @ViewById(R.id.sectionNumber)
    TextView sectionNumber;
    @ViewById(R.id.sectionName)
    TextView sectionName;
    @ViewById(R.id.sectionTimer)
    TextView sectionTimer;
    @ViewById(R.id.questionNumber)
    TextView questionNumber;
    @ViewById(R.id.toolbarButton)
    Button toolbarButton;
    @ViewById(R.id.previousQnButton)
    Button previousQnButton;
    @ViewById(R.id.quizDirection)
    MathJaxWebView quizDirection;
    @ViewById(R.id.txtChoiceA)
    MathJaxWebView txtChoiceA;
    @ViewById(R.id.txtChoiceB)
    MathJaxWebView txtChoiceB;
    @ViewById(R.id.txtChoiceC)
    MathJaxWebView txtChoiceC;
    @ViewById(R.id.txtChoiceD)
    MathJaxWebView txtChoiceD;
    @ViewById(R.id.txtChoiceE)
    MathJaxWebView txtChoiceE;
    @ViewById(R.id.title)
    TextView toolBarTitle;
    @ViewById(R.id.nextQnButton)
    Button nextQnButton;
    @ViewById(R.id.answerExplanationMCQ)
    MathJaxWebView answerExplanationMCQ;
    @ViewById(R.id.simpleChronometer)
    Chronometer simpleChronometer;
    @ViewById(R.id.quizmainlayout)
    LinearLayout quizmainlayout;
    @ViewById(R.id.scrollView)
    ScrollView scrollView;
    @Bean
    LGAnalyticsTools lgAnalyticsTools;
    /**
     * The test being taken, read from the "UserTestItem" extra; its ids go into every save and
     * submit request, and it is passed on to the analytics screen.
     */
    UserTest userTest;
    /**
     * Null until the questions arrive; every section lookup indexes getData() with
     * currentSecIndex.
     */
    TestQuestionResponse testQuestionResponse;
    NewExpandableTestQuestionNumbersListAdapter adapter;
    ExpandableListView expandableListView;
    BottomSheetDialog cofirmationDialog_Sheet;
    /**
     * The question on screen; prepareSubmitQuestion sends this question's state, so a save has to
     * happen before the indexes move to another question.
     */
    Question questionEntity;
    /**
     * Sum of all section times in minutes, added up by settotalTime starting from 0 for each new
     * activity instance.
     */
    int totalTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the countdown while hidden freezes remainingTime at its last tick; the seconds
        // spent on the current answer are kept in timeBeforeAppMinimize so onResume can report
        // them as a "background" save.
        if (totalTimeTakenTimer != null) {
            totalTimeTakenTimer.cancel();
        }
        simpleChronometer.stop();
        timeBeforeAppMinimize = calculateAnsweredSeconds();
    }

    /**
     * Called by the drawer with its question-number list; the list is filled here only if the
     * questions have already loaded, otherwise fetchingQuestionProcessFinish fills it from this
     * stored field once they arrive.
     */
    @Override
    public void prepareNumberList(ExpandableListView expandableListView) {
        this.expandableListView = expandableListView;
        if (testQuestionResponse != null && testQuestionResponse.getData() != null) {
            setTestQuestionNumbersListAdapterData(this.expandableListView);
        }
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
    }

    @Override
    public void communicate(String value) {
        // The drawer's pause request sets the flag before asking, so if Yes finishes the screen
        // onPause saves with "pause"; No clears it again.
        quizPause = true;
        drawer_layout.closeDrawer(GravityCompat.START);
        confirmationView(getString(R.string.pause_confirmation_msg));
    }

    @Override
    public void onResume() {
        super.onResume();
        // remainingTime is 0 until the countdown has ticked, so the first resume after InitViews
        // skips this. On a return from background, the seconds stored by onStop go out as a
        // "background" save and a fresh countdown continues from the last tick; for example,
        // 2,400,000 ms left resumes at 00:40:00.
        if (0 != remainingTime) {
            prepareSubmitQuestion("background", timeBeforeAppMinimize);
            if (totalTimeTakenTimer != null) {
                totalTimeTakenTimer.cancel();
            }
            totalTimeTakenTimer = new OverAllTimerCounterClass(remainingTime, 1000);
            totalTimeTakenTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving without a confirmed pause or submit (home key, another app) saves the shown
        // question as "onpause" with the seconds spent on it; the test stays open.
        if (quizSubmit == false && quizPause == false) {
            if (testQuestionResponse != null && testQuestionResponse.getData() != null) {
                simpleChronometer.stop();
                if (totalTimeTakenTimer != null) {
                    totalTimeTakenTimer.cancel();
                }
                prepareSubmitQuestion("onpause", calculateAnsweredSeconds());
            }
        } else if (quizSubmit == false) {
            // Pause confirmed: the "pause" save makes testAddAnswerResponse finish the screen
            // after the server accepts it.
            if (testQuestionResponse != null && testQuestionResponse.getData() != null) {
                simpleChronometer.stop();
                if (totalTimeTakenTimer != null) {
                    totalTimeTakenTimer.cancel();
                }
                prepareSubmitQuestion("pause", calculateAnsweredSeconds());
            }
        } else {
            // Submit confirmed: the sheet set quizSubmit and called finish, which leads here to
            // send the final submission.
            callSubmitTestApi();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @AfterViews
    protected void InitViews() {
        /** Keep the screen on while the test is running **/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The test has to arrive as the "UserTestItem" extra, because its title is read straight
        // after.
        userTest = (UserTest) getIntent().getSerializableExtra("UserTestItem");
        // A newly opened test starts at its own first question, with nothing left from the last one.
        currentSecIndex = currentQuesIndex = 0;
        remainingTime = 0;
        quizSubmit = quizPause = false;
        toolBarTitle.setText(userTest.getTitle());
        // Offline, the method returns here: no questions are requested and no button or choice
        // listeners are attached, so the screen keeps only the title set above.
        if (!LGTools.checkInternetStatus(this)) {
            return;
        }
        // Requests this test's questions for the selected language, grade and active user, passing
        // the activity along for the result.
        TestApiCalls.testQuizQuestions(LGConstant.selectedLanguage.getId(), LGConstant.selectedGrade.getId(), userTest.getExam_id(),
                userTest.getTest_pack_id(), userTest.getTest_id(), LGConstant.activeUser.getId(), this);
        // The toolbar button becomes Submit; its click opens the submit confirmation in onClick.
        toolbarButton.setVisibility(View.VISIBLE);
        toolbarButton.setText(getResources().getString(R.string.submit));
        sectionTimeTaken = 0;
        setAllListenersForClicks();
        clicksForAllViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void clicksForAllViews() {
        // Each choice view uses a swipe-aware touch listener. Its click highlights the choice at
        // once, then posts the scoring 5 ms later on the same thread, so the scoring runs after
        // this touch handling returns. The index passed, 0 to 4, maps to choices A to E in
        // setUserAnswerForMultipleChoice.
        txtChoiceA.setOnTouchListener(new OnSwipeTouchListener(NewTestQuizActivity.this) {
            @Override
            public void onClick() {
                super.onClick();
                lgAnalyticsTools.reportEvents(NewTestQuizActivity.this, getString(R.string.event_answerChoice), getString(R.string.action_ButtonClick), "Choice A button clicked");
                setViewForChoiceASelection();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        calculateQuestionScore(0);
                    }
                }, 5);
            }
        });
        txtChoiceB.setOnTouchListener(new OnSwipeTouchListener(NewTestQuizActivity.this) {
            @Override
            public void onClick() {
                super.onClick();
                lgAnalyticsTools.reportEvents(NewTestQuizActivity.this, getString(R.string.event_answerChoice), getString(R.string.action_ButtonClick), "Choice B button clicked");
                setViewForChoiceBSelection();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        calculateQuestionScore(1);
                    }
                }, 5);
            }
        });
        txtChoiceC.setOnTouchListener(new OnSwipeTouchListener(NewTestQuizActivity.this) {
            @Override
            public void onClick() {
                super.onClick();
                lgAnalyticsTools.reportEvents(NewTestQuizActivity.this, getString(R.string.event_answerChoice), getString(R.string.action_ButtonClick), "Choice C button clicked");
                setViewForChoiceCSelection();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        calculateQuestionScore(2);
                    }
                }, 5);
            }
        });
        txtChoiceD.setOnTouchListener(new OnSwipeTouchListener(NewTestQuizActivity.this) {
            @Override
            public void onClick() {
                super.onClick();
                lgAnalyticsTools.reportEvents(NewTestQuizActivity.this, getString(R.string.event_answerChoice), getString(R.string.action_ButtonClick), "Choice D button clicked");
                setViewForChoiceDSelection();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        calculateQuestionScore(3);
                    }
                }, 5);
            }
        });
        txtChoiceE.setOnTouchListener(new OnSwipeTouchListener(NewTestQuizActivity.this) {
            @Override
            public void onClick() {
                super.onClick();
                lgAnalyticsTools.reportEvents(NewTestQuizActivity.this, getString(R.string.event_answerChoice), getString(R.string.action_ButtonClick), "Choice E button clicked");
                setViewForChoiceESelection();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        calculateQuestionScore(4);
                    }
                }, 5);
            }
        });
    }

    /**
     * The Submit, Previous and Next buttons all go to onClick, which tells them apart by view id.
     */
    private void setAllListenersForClicks() {
        toolbarButton.setOnClickListener(this);
        previousQnButton.setOnClickListener(this);
        nextQnButton.setOnClickListener(this);
    }

    /**
     * Builds a new sheet on each call. The message text itself decides what Yes does, so callers
     * must pass exactly the pause or the submit string resource.
     */
    private void confirmationView(final String msg) {
        cofirmationDialog_Sheet = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.confirmation_bottom_sheet_layout, null);
        TextView title = sheetView.findViewById(R.id.title);
        Button noButton = sheetView.findViewById(R.id.noButton);
        Button yesButton = sheetView.findViewById(R.id.yesButton);
        title.setText(msg);
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The drawer's pause set the flag before asking; No keeps the test running.
                quizPause = false;
                cofirmationDialog_Sheet.cancel();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The flags are set before finish() runs, because finish triggers onPause, and
                // onPause picks "pause" or full submission from these flags. Value 1 only
                // finishes; the analytics screen opens once the server has accepted the submit.
                int value = 2;
                if (getString(R.string.pause_confirmation_msg).equals(msg)) {
                    quizPause = true;
                    quizSubmit = false;
                    value = 1;
                } else {
                    quizSubmit = true;
                    quizPause = false;
                    value = 1;
                }
                cofirmationDialog_Sheet.cancel();
                goToNextPage(value);
            }
        });
        cofirmationDialog_Sheet.setContentView(sheetView);
        cofirmationDialog_Sheet.show();
    }

    @UiThread
    public void setTestQuestionNumbersListAdapterData(final ExpandableListView expandableListView) {
        adapter = new NewExpandableTestQuestionNumbersListAdapter(this, expandableListView, this.testQuestionResponse.getData());
        expandableListView.setAdapter(adapter);
        try {
            expandableListView.expandGroup(currentSecIndex);
        } catch (Exception ex) {
        }
        // Offline, the list is shown but taps on question numbers are not handled.
        if (!LGTools.checkInternetStatus(NewTestQuizActivity.this)) {
            return;
        }
        expandableListView.setOnChildClickListener(this);
    }

    /**
     * Only questions in the current section can be jumped to; taps in other sections do nothing.
     * Returning false leaves the click to the list's own handling as well.
     */
    @Override
    public boolean onChildClick(final ExpandableListView expandableListView, final View view, final int sectionIndex, final int questionIndex, final long id) {
        if (sectionIndex == currentSecIndex)
            onChildClickActionForTestQuestionNumbersList(sectionIndex, questionIndex);
        return false;
    }

    /**
     * Order matters: the shown question is saved with the seconds spent on it before the indexes
     * change, because prepareSubmitQuestion reads questionEntity and currentSecIndex. After that,
     * the countdown is rebuilt from remainingTime and the chosen question is drawn.
     */
    private void onChildClickActionForTestQuestionNumbersList(int sectionIndex, int questionIndex) {
        prepareSubmitQuestion("questionNoClick", calculateAnsweredSeconds());
        currentSecIndex = sectionIndex;
        currentQuesIndex = questionIndex;
        timeBeforeAppMinimize = testQuestionResponse.getData().get(currentSecIndex).getSection_time();
        if (totalTimeTakenTimer != null) totalTimeTakenTimer.cancel();
        totalTimeTakenTimer = new OverAllTimerCounterClass(remainingTime, 1000);
        totalTimeTakenTimer.start();
        setQuestionViewData();
        drawer_layout.closeDrawer(GravityCompat.START);
    }

    /**
     * Stores the loaded questions, draws the current question and starts the countdown, wires the
     * drawer to the toolbar, and fills the number list unless the action is "prepareSidePanel".
     * Any exception, such as a missing drawer fragment, is only logged.
     */
    @UiThread
    public void fetchingQuestionProcessFinish(TestQuestionResponse response, final String action) {
        testQuestionResponse = response;
        try {
            prepareResourceForSelectedSection(response);
            TestFragmentDrawer drawerFragment = (TestFragmentDrawer)
                    getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            drawerFragment.setUp(toolbar);
            drawerFragment.setDrawerListener(this);
            if (!"prepareSidePanel".equals(action) && (testQuestionResponse != null) && (testQuestionResponse.getData() != null)) {
                setTestQuestionNumbersListAdapterData(expandableListView);
            }
        } catch (Exception e) {
            if (LogFlag.bLogOn) Log.e(TAG, "Exception=======" + e.getMessage());
        }
    }

    /**
     * The steps run in this order because setTimer needs the totalTime computed by settotalTime.
     * If drawing the question throws, the exception is logged and the countdown is not started.
     */
    private void prepareResourceForSelectedSection(TestQuestionResponse response) {
        try {
            settotalTime();
            timeBeforeAppMinimize = response.getData().get(currentSecIndex).getSection_time();
            setQuestionViewData();
            setTimer();
        } catch (Exception e) {
            if (LogFlag.bLogOn) Log.d(TAG, "prepareResourceForSelectedSection===" + e.toString());
        }
    }

    /**
     * Adds each section's time to totalTime; with sections of 30 and 20 it becomes 50. It adds to
     * the current value, so it relies on running once per activity instance.
     */
    private void settotalTime() {
        for (BlueprintSection section : testQuestionResponse.getData()) {/** Useful for total test level time **/
            totalTime += section.getSection_time();
        }
    }

    /**
     * Works out the remaining test time in ms. Section times are multiplied by 60, so they count
     * as minutes, while the user's time_taken is subtracted as seconds. Example: 50 minutes with
     * 600 s taken gives (3000 - 600) * 1000 = 2,400,000 ms, shown as 00:40:00 on the first tick.
     */
    private void setTimer() {
        long updatedTimeSlot = 0;
        sectionTimer.setText("00:00:00");
        updatedTimeSlot = (totalTime * 60) - userTest.getTime_taken();
        updatedTimeSlot = updatedTimeSlot * 1000;
        if (totalTimeTakenTimer != null) totalTimeTakenTimer.cancel();
        totalTimeTakenTimer = new OverAllTimerCounterClass(updatedTimeSlot, 1000);
        totalTimeTakenTimer.start();
    }

    /**
     * The back key does not close the screen directly: online it opens the pause confirmation,
     * offline it does nothing, and super is not called.
     */
    @Override
    public void onBackPressed() {
        lgAnalyticsTools.reportEvents(NewTestQuizActivity.this, getString(R.string.event_backButton), getString(R.string.action_BackPressed), "back button clicked");
        if (!LGTools.checkInternetStatus(NewTestQuizActivity.this)) {
            return;
        }
        confirmationView(getString(R.string.pause_confirmation_msg));
    }

    /**
     * Network changes are only reported as a toast; no timer or save reacts to them.
     */
    @Override
    public void onChange(final String message) {
        LGTools.showToast(message);
    }

    /**
     * Returns the whole seconds since the chronometer base. For example, 125,000 ms gives 0 h,
     * 2 min and 5 s, and this returns 125.
     */
    public int calculateAnsweredSeconds() {
        // The base is reset to the current time in testAddAnswerResponse, so this counts the
        // seconds since the last answer-save response came back.
        long millis = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis - (1000 * 60 * 60 * hours)) / (1000 * 60));
        int seconds = (int) (millis - ((1000 * 60 * 60 * hours) + (1000 * 60 * minutes))) / 1000;
        return hours * 3600 + minutes * 60 + seconds;
    }


    /**
     * Sends the answer state of the shown question (questionEntity). The action string comes back
     * unchanged in testAddAnswerResponse. If the questions are not loaded yet, the exception is
     * logged and nothing is sent.
     */
    public void prepareSubmitQuestion(String action, int secondTaken) {
        try {
            TestAnswerAdd testAnswerAdd = new TestAnswerAdd();
            testAnswerAdd.setUser_id(LGConstant.activeUser.getId());
            testAnswerAdd.setUser_answer(questionEntity.getUser_answer());
            testAnswerAdd.setMarked_for_review(questionEntity.getMarked_for_review());
            testAnswerAdd.setVisited(questionEntity.getVisited());
            testAnswerAdd.setBlue_print_master_id(userTest.getBlue_print_master_id());
            // The section id comes from currentSecIndex at call time, so callers send before they
            // change the indexes.
            testAnswerAdd.setBlue_print_section_id(testQuestionResponse.getData().get(currentSecIndex).getId());
            testAnswerAdd.setQuestion_id(questionEntity.getId());
            // secondTaken is the caller's value, so each caller decides which time span it
            // reports.
            testAnswerAdd.setTime_taken(secondTaken);
            testAnswerAdd.setServer_id(userTest.getServer_id());
            testAnswerAdd.setGrade_id(userTest.getGrade_id());
            testAnswerAdd.setExam_id(userTest.getExam_id());
            testAnswerAdd.setTest_id(userTest.getTest_id());
            testAnswerAdd.setTest_pack_id(userTest.getTest_pack_id());
            Log.d("TestAnswerAdd---", testAnswerAdd.toString());
            TestApiCalls.testAnswerAdd(testAnswerAdd, action, this);
        } catch (Exception e) {
            if (LogFlag.bLogOn) Log.d(TAG, "Exception " + e.toString());
        }
    }

    @UiThread
    public void testAddAnswerResponse(CommonResponse commonResponse, String action) {
        // The chronometer base is reset whether or not the save succeeded, which starts the time
        // count for the next answer.
        simpleChronometer.setBase(SystemClock.elapsedRealtime());
        // Only a successful save triggers a follow-up: "pause" finishes the screen, "timeFinished"
        // submits the whole test, and "left" and "right" shift the section index by one. The
        // number list is then rebuilt for the current section.
        if (commonResponse != null && commonResponse.isSuccess()) {
            if ("pause".equals(action)) {
                goToNextPage(1);
            } else if ("timeFinished".equals(action)) {
                callSubmitTestApi();
            } else if ("left".equals(action)) {
                currentSecIndex--;
            } else if ("right".equals(action)) {
                currentSecIndex++;
            }
            setTestQuestionNumbersListAdapterData(expandableListView);
        }
    }

    public void callSubmitTestApi() {
        // Offline, this returns without sending the final submission.
        if (!LGTools.checkInternetStatus(NewTestQuizActivity.this)) {
            return;
        }
        TestSubmit testSubmit = new TestSubmit();
        testSubmit.setServer_id(userTest.getServer_id());
        testSubmit.setGrade_id(userTest.getGrade_id());
        testSubmit.setExam_id(userTest.getExam_id());
        testSubmit.setUser_id(LGConstant.activeUser.getId());
        testSubmit.setTest_pack_id(userTest.getTest_pack_id());
        testSubmit.setTest_id(userTest.getTest_id());
        testSubmit.setProgress_status(3);
        Log.d("testSubmit---", testSubmit.toString());
        TestApiCalls.testSubmit(testSubmit, this);
    }

    @UiThread
    public void submitTestProcessFinish(CommonResponse commonResponse) {
        // Only on success does the screen move on to the analytics page; on failure a long toast
        // is shown and the screen does nothing more.
        if (commonResponse != null && commonResponse.isSuccess()) {
            Toast.makeText(this, R.string.submitted_test, Toast.LENGTH_SHORT).show();
            goToNextPage(2);
        } else {
            Toast.makeText(this, R.string.not_submitted_test, Toast.LENGTH_LONG).show();
        }
    }

    public void prepareAnswerForSubmitQuestion(final String buttonClick, final int answerSeconds) {
        // Must only run after setTimer has created the countdown, as this first cancel has no null
        // check. answerSeconds was measured by the caller before the chronometer stops here. The
        // save runs on a new thread and reads questionEntity and currentSecIndex when that thread
        // runs, while the countdown is rebuilt from remainingTime straight away.
        totalTimeTakenTimer.cancel();
        simpleChronometer.stop();
        timeBeforeAppMinimize = calculateAnsweredSeconds();
        new Thread(new Runnable() {
            public void run() {
                prepareSubmitQuestion(buttonClick, answerSeconds);
            }
        }).start();
        /** Restart the overall timer from the remaining time **/
        if (totalTimeTakenTimer != null) totalTimeTakenTimer.cancel();
        totalTimeTakenTimer = new OverAllTimerCounterClass(remainingTime, 1000);
        totalTimeTakenTimer.start();
    }

    public void onQuestionNumberClick(String buttonClick) {
        // Saves the shown question before onClick moves the indexes. Offline it returns without
        // saving, and the caller's move still follows. Otherwise it redraws the current question,
        // and onClick draws again after moving.
        drawer_layout.closeDrawer(GravityCompat.START);
        if (!LGTools.checkInternetStatus(this)) {
            return;
        }
        adapter.expandGroup(currentSecIndex);
        timeBeforeAppMinimize = calculateAnsweredSeconds();
        prepareSubmitQuestion(buttonClick, calculateAnsweredSeconds());
        timeBeforeAppMinimize = testQuestionResponse.getData().get(currentSecIndex).getSection_time();
        questionEntity = testQuestionResponse.getData().get(currentSecIndex).getQuestions().get(currentQuesIndex);
        setQuestionViewData();
    }

    /**
     * Value 1 only finishes; 2 finishes and opens the analytics screen for the same test; any
     * other value does nothing.
     */
    private void goToNextPage(int value) {
        if (value == 1) {
            finish();
        } else if (value == 2) {
            finish();
            Intent intent = new Intent(this, NewTestAnalyticsActivity_.class);
            intent.putExtra("UserTestItem", userTest);
            startActivity(intent);
        }
    }

    private void setQuestionViewData() {
        nextQnButton.setVisibility(View.VISIBLE);
        previousQnButton.setVisibility(View.VISIBLE);
        // Previous is hidden only on the very first question of the test. Next stays visible
        // everywhere, including the last question, where onClick leaves the indexes unchanged.
        if (currentQuesIndex == 0 && currentSecIndex == 0) {
            previousQnButton.setVisibility(View.GONE);
            nextQnButton.setVisibility(View.VISIBLE);
        }
        String sectionTitle = testQuestionResponse.getData().get(currentSecIndex).getTitle();
        sectionName.setText(sectionTitle);
        questionEntity = testQuestionResponse.getData().get(currentSecIndex).getQuestions().get(currentQuesIndex);
        // Showing a question marks it visited, and that flag goes out with its next save.
        questionEntity.setVisited(EGeneralStatus.YES.getCode());
        setMultipleChoiceQuestionView();
    }

    private void setMultipleChoiceQuestionView() {
        // The headers count from 1; for example, index 2 in a 10-question section reads "Q :
        // 3/10".
        String qNumberString = "Q : " + (currentQuesIndex + 1) + "/" + testQuestionResponse.getData().get(currentSecIndex).getQuestions().size();
        String sNumberString = "Sec : " + (currentSecIndex + 1) + "/" + testQuestionResponse.getData().size();
        questionNumber.setText(qNumberString);
        sectionNumber.setText(sNumberString);

        // Each text part becomes its label resource plus the trimmed text, or "" when the text is
        // null or blank; the question text keeps its own spacing.
        String directionText = questionEntity.getDirection() == null || "".equals(questionEntity.getDirection().trim()) ? "" :
                questionEntity.getDirection() == null ? "" : getString(R.string.direction) + questionEntity.getDirection().trim();

        // Images become HTML img tags scaled to 80%.
        String directionImg = questionEntity.getDirectionImage() == null || questionEntity.getDirectionImage().isEmpty() ? "" :
                "<img style=\"width:80%;height: 80%;\" src=\"" + questionEntity.getDirectionImage() + "\">";

        String statementText = questionEntity.getStatement() == null || "".equals(questionEntity.getStatement().trim()) ? "" :
                questionEntity.getStatement() == null ? "" : getString(R.string.statement) + questionEntity.getStatement().trim();

        String conclusionText = questionEntity.getConclusion() == null || "".equals(questionEntity.getConclusion().trim()) ? "" :
                questionEntity.getConclusion() == null ? "" : getString(R.string.conclusion) + questionEntity.getConclusion().trim();

        String questionText = questionEntity.getQuestion() == null || "".equals(questionEntity.getQuestion().trim()) ? "" :
                questionEntity.getQuestion() == null ? "" : getString(R.string.question) + questionEntity.getQuestion();

        String questionImg = questionEntity.getQuestion_image() == null || questionEntity.getQuestion_image().isEmpty() ? "" :
                "<img style=\"width:80%;height: 80%;\" src=\"" + questionEntity.getQuestion_image() + "\">";

        // All six parts go to the direction view in one call, which places them in the question
        // block.
        quizDirection.setTextInQuestionBlock(directionText, directionImg, statementText, conclusionText, questionText, questionImg);

        setVisibilityOfChoiceButton();
    }

    private void highlightMCQChoices() {
        // Starts from plain borders and hides the explanation; a stored answer that is blank or
        // the literal "null" counts as no answer.
        setTransparentBackgroundForAllChoice();
        answerExplanationMCQ.setVisibility(View.GONE);
        if (questionEntity.getVisited() == EGeneralStatus.YES.getCode() && questionEntity.getUser_answer() != null && !questionEntity.getUser_answer().trim().isEmpty() &&
                !"".equals(questionEntity.getUser_answer().trim()) && !"null".equals(questionEntity.getUser_answer().trim())) {
            setViewForCorrectAndWrongAnswer();
        } else {
            setTransparentBackgroundForAllChoice();
        }
    }

    private void setViewForCorrectAndWrongAnswer() {
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoicea(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceA);
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoiceb(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceB);
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoicec(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceC);
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoiced(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceD);
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoicee(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceE);
    }

    private void setCorrectAnswerAndWrngAnswerBG(String dbValue, String userAnswer, String answer,
                                                 MathJaxWebView txtChoice) {
        // A choice turns blue when its trimmed text equals the trimmed stored answer, because the
        // stored answer is the chosen choice's text. Only the user's own choice gets the blue
        // background, and two choices with equal text would both turn blue.
        if (dbValue != null && userAnswer.trim().equals(dbValue.trim())) {
            txtChoice.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_square, null));
        }
    }

    private void setVisibilityOfChoiceButton() {
        // A choice is shown when it has text or an image. <p> tags are stripped and an image is
        // added after two line breaks; for example, "<p>5</p>" with image X becomes "5<br><br><img
        // src='X'/>". A choice with neither text nor image is hidden.
        highlightMCQChoices();
        if (questionEntity != null) {
            if (questionEntity.getChoicea() != null && !questionEntity.getChoicea().isEmpty() || questionEntity.getChoicea_image() != null && !questionEntity.getChoicea_image().isEmpty()) {
                String choiceA = questionEntity.getChoicea() == null ? "" : questionEntity.getChoicea().replace("<p>", "");
                choiceA = choiceA.replace("</p>", "");
                String choiceText = questionEntity.getChoicea_image() == null || questionEntity.getChoicea_image().isEmpty() ? choiceA :
                        choiceA + "<br><br><img src='" + questionEntity.getChoicea_image() + "'/>";
                txtChoiceA.setText(choiceText);
            } else {
                txtChoiceA.setVisibility(View.GONE);
            }
            if (questionEntity.getChoiceb() != null && !questionEntity.getChoiceb().isEmpty() || questionEntity.getChoiceb_image() != null && !questionEntity.getChoiceb_image().isEmpty()) {
                String choiceB = questionEntity.getChoiceb() == null ? "" : questionEntity.getChoiceb().replace("<p>", "");
                choiceB = choiceB.replace("</p>", "");
                String choiceText = questionEntity.getChoiceb_image() == null || questionEntity.getChoiceb_image().isEmpty() ? choiceB :
                        choiceB + "<br><br><img src='" + questionEntity.getChoiceb_image() + "'/>";
                Log.d("choiceB--", choiceText);
                txtChoiceB.setText(choiceText);
            } else {
                txtChoiceB.setVisibility(View.GONE);
            }
            if (questionEntity.getChoicec() != null && !questionEntity.getChoicec().isEmpty() || questionEntity.getChoicec_image() != null && !questionEntity.getChoicec_image().isEmpty()) {
                String choiceC = questionEntity.getChoicec() == null ? "" : questionEntity.getChoicec().replace("<p>", "");
                choiceC = choiceC.replace("</p>", "");
                String choiceText = questionEntity.getChoicec_image() == null || questionEntity.getChoicec_image().isEmpty() ? choiceC :
                        choiceC + "<br><br><img src='" + questionEntity.getChoicec_image() + "'/>";
                Log.d("choiceC--", choiceText);
                txtChoiceC.setText(choiceText);
            } else {
                txtChoiceC.setVisibility(View.GONE);
            }
            if (questionEntity.getChoiced() != null && !questionEntity.getChoiced().isEmpty()
                    || questionEntity.getChoiced_image() != null && !questionEntity.getChoiced_image().isEmpty()) {
                String choiceD = questionEntity.getChoiced() == null ? "" : questionEntity.getChoiced().replace("<p>", "");
                choiceD = choiceD.replace("</p>", "");
                String choiceText = questionEntity.getChoiced_image() == null || questionEntity.getChoiced_image().isEmpty() ? choiceD :
                        choiceD + "<br><br><img src='" + questionEntity.getChoiced_image() + "'/>";
                Log.d("choiceD--", choiceText);
                txtChoiceD.setText(choiceText);
            } else {
                txtChoiceD.setVisibility(View.GONE);
            }
            if (questionEntity.getChoicee() != null && !questionEntity.getChoicee().isEmpty() || questionEntity.getChoicee_image() != null && !questionEntity.getChoicee_image().isEmpty()) {
                String choiceE = questionEntity.getChoicee() == null ? "" : questionEntity.getChoicee().replace("<p>", "");
                choiceE = choiceE.replace("</p>", "");
                String choiceText = questionEntity.getChoicee_image() == null || questionEntity.getChoicee_image().isEmpty() ? choiceE :
                        choiceE + "<br><br><img src='" + questionEntity.getChoicee_image() + "'/>";
                Log.d("choiceE--", choiceText);
                txtChoiceE.setText(choiceText);
            } else {
                txtChoiceE.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit only opens a confirmation; nothing is sent until Yes.
            case R.id.toolbarButton:
                if (!LGTools.checkInternetStatus(NewTestQuizActivity.this)) {
                    return;
                }
                confirmationView(getString(R.string.submit_confirmation_msg));
                break;
            case R.id.nextQnButton:
                // Next saves the shown question, then advances. At the last question of a section
                // it moves to question 0 of the next section, and at the very last question of the
                // test it stays put. For example, index 9 of 10 in section 0 of 3 goes to section
                // 1, question 0.
                try {
                    onQuestionNumberClick("next");
                    if (currentQuesIndex == testQuestionResponse.getData().get(currentSecIndex).getQuestions().size() - 1) {
                        if (currentSecIndex == testQuestionResponse.getData().size() - 1) {
                            currentQuesIndex = testQuestionResponse.getData().get(currentSecIndex).getQuestions().size() - 1;
                            currentSecIndex = testQuestionResponse.getData().size() - 1;
                        } else {
                            currentSecIndex++;
                            currentQuesIndex = 0;
                        }
                    } else {
                        currentQuesIndex++;
                    }
                    setQuestionViewData();
                } catch (Exception e) {
                    if (LogFlag.bLogOn) Log.d(TAG, "Exception===" + e.toString());
                }
                break;
            case R.id.previousQnButton:
                // Previous saves, then steps back. From question 0 of section 2 it goes to the
                // last question of section 1, and on the first question of the test it stays put.
                try {
                    onQuestionNumberClick("previous");
                    if (currentQuesIndex == 0) {
                        if (currentSecIndex != 0) {
                            currentSecIndex--;
                            currentQuesIndex = testQuestionResponse.getData().get(currentSecIndex).getQuestions().size() - 1;
                        }
                    } else {
                        currentQuesIndex--;
                    }
                    setQuestionViewData();
                } catch (Exception e) {
                    if (LogFlag.bLogOn) Log.d(TAG, "Exception===" + e.toString());
                }
                break;
        }
        // Every click, Submit included, refreshes the drawer's number list so its expanded section
        // matches the indexes.
        prepareNumberList(expandableListView);
    }

    /**
     * Highlights only the tapped choice; the stored answer is set later by calculateQuestionScore.
     */
    private void setViewForChoiceASelection() {
        txtChoiceA.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_square, null));
        txtChoiceB.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceC.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceD.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
    }

    private void setViewForChoiceBSelection() {
        txtChoiceA.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceB.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_square, null));
        txtChoiceC.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceD.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
    }

    private void setViewForChoiceCSelection() {
        txtChoiceA.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceB.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceC.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_square, null));
        txtChoiceD.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
    }

    private void setViewForChoiceDSelection() {
        txtChoiceA.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceB.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceC.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceD.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_square, null));
        txtChoiceE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
    }

    private void setViewForChoiceESelection() {
        txtChoiceA.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceB.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceC.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceD.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_square, null));
    }

    private void setTransparentBackgroundForAllChoice() {
        txtChoiceA.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceB.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceC.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceD.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
    }


    /**
     * On each tick it writes the time left as hh:mm:ss into sectionTimer, and when done it cancels
     * the static instance.
     */
    private class SectionWiseTimerCounterClass extends CountDownTimer {
        SectionWiseTimerCounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (sectionWiseTimeTakenTimer != null) {
                sectionWiseTimeTakenTimer.cancel();
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 3,725,000 ms is 3725 s, shown as 01:02:05.
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) / 3600,
                    (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 3600) / 60,
                    (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
            sectionTimer.setText(hms);
        }
    }

    /**
     * The overall countdown; remainingTime mirrors each tick so the timer can be rebuilt from it
     * after a pause or navigation.
     */
    private class OverAllTimerCounterClass extends CountDownTimer {
        OverAllTimerCounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When time runs out while online, the shown question is saved as "timeFinished" and
            // the successful response submits the test; offline, nothing is saved or submitted.
            if (!LGTools.checkInternetStatus(NewTestQuizActivity.this)) {
                return;
            }
            simpleChronometer.stop();
            if (totalTimeTakenTimer != null) totalTimeTakenTimer.cancel();
            prepareSubmitQuestion("timeFinished", calculateAnsweredSeconds());
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            remainingTime = millisUntilFinished;
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) / 3600,
                    (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 3600) / 60,
                    (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
            sectionTimer.setText(hms);
        }
    }

    /**
     * Stores the tapped choice's text as the user answer and marks the question visited before the
     * save reads them.
     */
    void calculateQuestionScore(int choice) {
        String selectedAnswer = setUserAnswerForMultipleChoice(choice);
        questionEntity.setUser_answer(selectedAnswer);
        questionEntity.setVisited(EGeneralStatus.YES.getCode());
        prepareAnswerForSubmitQuestion("answered", calculateAnsweredSeconds());
    }

    /**
     * Maps index 0 to 4 onto choices A to E and returns that choice's text trimmed; any other
     * index, or a null choice, gives "".
     */
    private String setUserAnswerForMultipleChoice(int choice) {
        String passAns = "";
        switch (choice) {
            case 0:
                if (questionEntity.getChoicea() != null) {
                    passAns = questionEntity.getChoicea().trim();
                }
                break;
            case 1:
                if (questionEntity.getChoiceb() != null) {
                    passAns = questionEntity.getChoiceb().trim();
                }
                break;
            case 2:
                if (questionEntity.getChoicec() != null) {
                    passAns = questionEntity.getChoicec().trim();
                }
                break;
            case 3:
                if (questionEntity.getChoiced() != null) {
                    passAns = questionEntity.getChoiced().trim();
                }
                break;
            case 4:
                if (questionEntity.getChoicee() != null) {
                    passAns = questionEntity.getChoicee().trim();
                }
                break;
        }
        return passAns.trim();
    }
}
