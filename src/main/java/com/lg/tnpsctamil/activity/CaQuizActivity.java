/*
 * Runs a timed multiple-choice quiz for one current-affairs item, then shows its solutions.
 * InitViews reads the item from the launching intent and asks CurrentAffairsApiCalls for its
 * questions; fetchingQuestionProcessFinish takes the response, wires the side drawer, shows the
 * first question and starts a 15-minute countdown. Tapping a choice paints it blue and stores its
 * text as the question's answer; next, previous and the drawer move currentQuesIndex, and
 * setQuestionViewData redraws from it. The view-answer button on the last question, or the
 * countdown running out, sets viewSolution and redraws from the first question with picked and
 * correct choices coloured and the explanation prepared. Index, mode and remaining time sit in
 * static fields, so they outlive one instance: remainingTime is cleared on load and at quiz end,
 * currentQuesIndex on load and at quiz end, viewSolution on back press.
 */
package com.lg.tnpsctamil.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.adapter.caquiz.CaQuizAdapter;
import com.lg.tnpsctamil.apicalls.CurrentAffairsApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.enums.EGeneralStatus;
import com.lg.tnpsctamil.fragment.CaFragmentDrawer;
import com.lg.tnpsctamil.pojos.response.CaQuizResponse.CaQuizResponse;
import com.lg.tnpsctamil.pojos.response.CurrentAffairsResponse.CurrentAffairs;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.Question;
import com.lg.tnpsctamil.tools.CaDrawerToActivity;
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

/**
 * Full-screen activity whose layout and view fields are bound by AndroidAnnotations. It handles
 * its own button clicks, network-change messages and drawer callbacks, and receives the
 * question-number list view through prepareNumberList.
 */
@Fullscreen
@EActivity(R.layout.activity_ca_quiz)
public class CaQuizActivity extends BaseActivity implements OnNetworkChangeListener, View.OnClickListener, CaFragmentDrawer.FragmentDrawerListener, CaDrawerToActivity {
    /**
     * Tag for the exception logs, which are written only while LogFlag.bLogOn is set.
     */
    static final String TAG = CaQuizActivity.class.getName();
    /**
     * Last tick value of the overall countdown, in milliseconds. Zero means no countdown to go on
     * with (none ticked yet, or the answers are shown), and onResume then starts no timer. It is
     * cleared when a quiz opens, so a value left by an earlier quiz does not count.
     */
    static long remainingTime;
    public static int sectionTimeTaken;
    /**
     * Position in caQuizResponse.getData() of the question on screen. Next and previous keep it
     * within 0 to size-1, and it is set back to 0 when a quiz loads and when solutions begin.
     */
    public static int currentQuesIndex;
    /**
     * True once the quiz has ended, by the view-answer button or by the countdown finishing. While
     * it is true, visits are not recorded, the view-answer button stays hidden, choices are
     * coloured red and green and then disabled, and the explanation is prepared. Because the field
     * is static it would carry over into the next quiz screen, which is why onBackPressed clears
     * it.
     */
    public static boolean viewSolution;
    static SectionWiseTimerCounterClass sectionWiseTimeTakenTimer;
    /**
     * The single overall countdown. setTimer and onResume each cancel the current instance before
     * creating a new one, so two timers never write sectionTimer at the same time.
     */
    static OverAllTimerCounterClass totalTimeTakenTimer;

    /**
     * Reports each choice tap as an analytics event.
     */
    @Bean
    LGAnalyticsTools lgAnalyticsTools;

    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;

    @ViewById(R.id.simpleChronometer)
    Chronometer simpleChronometer;

    @ViewById(R.id.sectionTimer)
    TextView sectionTimer;

    @ViewById(R.id.scrollView)
    ScrollView scrollView;
    @ViewById(R.id.answerExplanationMCQ)
    MathJaxWebView answerExplanationMCQ;
    @ViewById(R.id.quizDirection)
    MathJaxWebView quizDirection;
    @ViewById(R.id.sectionName)
    TextView sectionName;
    @ViewById(R.id.questionNumber)
    TextView questionNumber;

    @ViewById(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @ViewById(R.id.nextQnButton)
    Button nextQnButton;
    @ViewById(R.id.previousQnButton)
    Button previousQnButton;
    @ViewById(R.id.title)
    TextView toolBarTitle;
    @ViewById(R.id.toolbarButton)
    Button toolbarButton;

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

    @ViewById(R.id.quizmainlayout)
    LinearLayout quizmainlayout;
    /**
     * Looked up in fetchingQuestionProcessFinish; null until the quiz response arrives.
     */
    CaFragmentDrawer drawerFragment;
    /**
     * The whole quiz; getData() is the question list that currentQuesIndex points into. Null until
     * the API call returns.
     */
    CaQuizResponse caQuizResponse;
    /**
     * The question on screen. Choice taps write the user answer and the visited flag into this
     * object.
     */
    Question questionEntity;

    /**
     * Read from the "CaItem" intent extra. Its title fills the toolbar and its id goes to the API
     * call, so the launching intent must carry it.
     */
    CurrentAffairs caItem;

    /**
     * Number grid handed over through prepareNumberList; null until the drawer supplies it.
     */
    RecyclerView recyclerView;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancels the countdown when the screen leaves view. remainingTime keeps the last tick, so
     * onResume can start a new timer from that point instead of from 15 minutes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (totalTimeTakenTimer != null) {
            totalTimeTakenTimer.cancel();
        }
        simpleChronometer.stop();

    }

    /**
     * Drawer callback. The value is ignored; only the drawer closes.
     */
    @Override
    public void communicate(String value) {

        drawer_layout.closeDrawer(GravityCompat.START);

    }

    /**
     * Keeps the list for later refills and fills it at once only if questions have already
     * arrived. Otherwise fetchingQuestionProcessFinish fills it when the response comes in, unless
     * its action is "prepareSidePanel".
     */
    @Override
    public void prepareNumberList(RecyclerView listView) {
        recyclerView = listView;
        if (caQuizResponse != null && caQuizResponse.getData() != null) {
            setQuestionNumbersListAdapterData();
        }
    }

    //adapter for side pane question number list
    public void setQuestionNumbersListAdapterData() {

        // Builds a fresh 4-column layout and adapter over the whole question list on every call,
        // for example 3 rows of 4, 4 and 2 for 10 questions. recyclerView must already be set by
        // prepareNumberList.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new CaQuizAdapter(this, caQuizResponse.getData()));

    }

    /**
     * Restarts the countdown only when an earlier tick left time over. For example, a stop with
     * 421000 ms left gives a new 421000 ms timer that shows "00:07:01". On the first resume
     * remainingTime is 0, because InitViews clears it, so no timer runs until the questions
     * arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (0 != remainingTime) {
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
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs once the injected views are bound. Clearing remainingTime here keeps a value left by an
     * earlier quiz from restarting a timer in onResume. Without a connection the method returns
     * before the fetch and before any listener is attached, so the screen shows only the title and
     * the button text.
     */
    @AfterViews
    protected void InitViews() {
        // Keeps the display on while the quiz runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        caItem = (CurrentAffairs) getIntent().getSerializableExtra("CaItem");
        toolBarTitle.setText(caItem.getTitle());
        toolbarButton.setText(getResources().getString(R.string.view_answer));
        remainingTime = 0;
        if (!LGTools.checkInternetStatus(this)) {
            return;
        }
        // Requests the quiz in the selected language. The listeners below are attached without
        // waiting for the response.
        CurrentAffairsApiCalls.getCaQuiz(LGConstant.selectedLanguage.getId(), caItem.getId(), this);
        sectionTimeTaken = 0;
        setAllListenersForClicks();
        clicksForAllViews();

    }

    //sets the touch listeners on the choices
    @SuppressLint("ClickableViewAccessibility")
    private void clicksForAllViews() {
        // The five choices follow the same steps, each with its own index from 0 to 4. Each one
        // reports the tap, paints the tapped choice blue and the rest with the plain border, and
        // then records the answer through calculateQuestionScore after a 5 ms delay on the current
        // thread's looper. Android skips a view's touch listener while the view is disabled, so
        // after setCorrectAnswerAndWrngAnswerBG disables the choices in solution mode, these
        // listeners no longer fire.
        txtChoiceA.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onClick() {
                super.onClick();
                lgAnalyticsTools.reportEvents(CaQuizActivity.this, CaQuizActivity.this.getString(R.string.event_answerChoice), CaQuizActivity.this.getString(R.string.action_ButtonClick), "Choice A button clicked");
                setViewForChoiceASelection();
                // The answer is written on a later pass of the message loop, after the highlight
                // has been applied. questionEntity is read when the runnable runs, so the answer
                // goes to whatever question is on screen at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculateQuestionScore(0);
                    }
                }, 5);

            }
        });

        // Same steps for choice B, recorded as index 1.
        txtChoiceB.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onClick() {
                super.onClick();

                lgAnalyticsTools.reportEvents(CaQuizActivity.this, CaQuizActivity.this.getString(R.string.event_answerChoice), CaQuizActivity.this.getString(R.string.action_ButtonClick), "Choice B button clicked");
                setViewForChoiceBSelection();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculateQuestionScore(1);
                    }
                }, 5);

            }
        });


        // Same steps for choice C, recorded as index 2.
        txtChoiceC.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onClick() {
                super.onClick();
                lgAnalyticsTools.reportEvents(CaQuizActivity.this, CaQuizActivity.this.getString(R.string.event_answerChoice), CaQuizActivity.this.getString(R.string.action_ButtonClick), "Choice C button clicked");
                setViewForChoiceCSelection();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculateQuestionScore(2);
                    }
                }, 5);
            }
        });


        // Same steps for choice D, recorded as index 3.
        txtChoiceD.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onClick() {
                super.onClick();
                lgAnalyticsTools.reportEvents(CaQuizActivity.this, CaQuizActivity.this.getString(R.string.event_answerChoice), CaQuizActivity.this.getString(R.string.action_ButtonClick), "Choice D button clicked");
                setViewForChoiceDSelection();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculateQuestionScore(3);
                    }
                }, 5);

            }
        });

        // Same steps for choice E, recorded as index 4.
        txtChoiceE.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onClick() {
                super.onClick();
                lgAnalyticsTools.reportEvents(CaQuizActivity.this, CaQuizActivity.this.getString(R.string.event_answerChoice), CaQuizActivity.this.getString(R.string.action_ButtonClick), "Choice E button clicked");
                setViewForChoiceESelection();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculateQuestionScore(4);
                    }
                }, 5);

            }
        });
    }


    //method to set listeners for the clicks
    private void setAllListenersForClicks() {
        // All three buttons go to onClick, which tells them apart by view id.
        toolbarButton.setOnClickListener(this);
        previousQnButton.setOnClickListener(this);
        nextQnButton.setOnClickListener(this);
    }

    //called after getting the response from the quiz api
    @UiThread
    public void fetchingQuestionProcessFinish(CaQuizResponse response, String action) {

        // Stored first because the drawer setup and the redraw below read caQuizResponse.
        caQuizResponse = response;
        // All the steps share one try block. A failure in any of them, such as a null question
        // list when setQuestionViewData reads its size, skips the rest, including the timer. The
        // failure is logged only while LogFlag.bLogOn is set.
        try {
            drawerFragment = (CaFragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            drawerFragment.setUp(toolbar);
            drawerFragment.setDrawerListener(this);
            // With action "prepareSidePanel" the grid is left for prepareNumberList to fill once
            // the drawer hands over its list.
            if (!"prepareSidePanel".equals(action) && caQuizResponse.getData() != null) {
                setQuestionNumbersListAdapterData();
            }
            // Every load starts at the first question.
            currentQuesIndex = 0;
            setQuestionViewData();
            // Started last, so the countdown begins only after the first question is drawn.
            setTimer();


        } catch (Exception e) {
            if (LogFlag.bLogOn) {
                Log.e(TAG, "Exception=======" + e.getMessage());
            }
        }

    }

    //method to set timer value
    private void setTimer() {
        // Placeholder text. CountDownTimer calls onTick as soon as it starts, so it is replaced
        // almost at once with "00:15:00".
        sectionTimer.setText("00:00:00");
        // 900 seconds times 1000 gives 900000 ms, a 15-minute quiz, ticking once per 1000 ms.
        long totalStartTime = (long) 900 * 1000;
        // Cancelling first keeps a reload from leaving two timers updating the label.
        if (totalTimeTakenTimer != null) {
            totalTimeTakenTimer.cancel();
        }
        totalTimeTakenTimer = new OverAllTimerCounterClass(totalStartTime, 1000);
        totalTimeTakenTimer.start();
    }

    //click of back button
    @Override
    public void onBackPressed() {
        // viewSolution is static, so clearing it lets the next quiz screen open in quiz mode.
        // Timers are not touched here; onStop cancels the countdown once the activity leaves view.
        viewSolution = false;
        finish();

    }

    /**
     * Network-change callback that only shows the message as a toast.
     */
    @Override
    public void onChange(String textMsg) {
        LGTools.getInstance();
        LGTools.showToast(textMsg);
    }


    //click of the question number on the panel
    public void onQuestionNumberClick() {
        // Closes the drawer and redraws the question at currentQuesIndex as it stands; this method
        // does not move the index. Without a connection the drawer still closes, but nothing is
        // redrawn.
        drawer_layout.closeDrawer(GravityCompat.START);
        if (!LGTools.checkInternetStatus(this)) {
            return;
        }
        questionEntity = caQuizResponse.getData().get(currentQuesIndex).getQuestion();
        setQuestionViewData();

    }

    //shows the question at the current index
    private void setQuestionViewData() {
        // Both buttons are shown first, and then the ends hide one: the first question hides
        // previous, the last hides next. With a single question the first branch wins, so previous
        // is hidden and next stays visible; pressing next keeps the index at 0.
        nextQnButton.setVisibility(View.VISIBLE);
        previousQnButton.setVisibility(View.VISIBLE);
        if (currentQuesIndex == 0) {
            previousQnButton.setVisibility(View.GONE);
            nextQnButton.setVisibility(View.VISIBLE);
        } else if (currentQuesIndex == caQuizResponse.getData().size() - 1) {
            previousQnButton.setVisibility(View.VISIBLE);
            nextQnButton.setVisibility(View.GONE);
        }

        // The view-answer button appears only on the last question and only before solutions are
        // shown, for example at index 9 of 10.
        if (currentQuesIndex == caQuizResponse.getData().size() - 1 && !viewSolution) {
            toolbarButton.setVisibility(View.VISIBLE);
        } else {
            toolbarButton.setVisibility(View.GONE);
        }

        questionEntity = caQuizResponse.getData().get(currentQuesIndex).getQuestion();
        // Visits are recorded only during the quiz. Browsing solutions leaves the visited flags as
        // they were.
        if (!viewSolution) {
            questionEntity.setVisited(EGeneralStatus.YES.getCode());
        }

        setMultipleChoiceQuestionView();

    }


    //set view for mcq
    private void setMultipleChoiceQuestionView() {
        // The count starts from 1: index 2 of 10 questions reads "Q : 3/10".
        String questionNumberStr = "Q : " + (currentQuesIndex + 1) + "/" + caQuizResponse.getData().size();
        questionNumber.setText(questionNumberStr);
        String direction = "";
        String directionImage = "";
        String statement = "";
        String conclusion = "";
        String question = "";
        String questionimage = "";

        // Each text part is used only when it is non-blank after trimming, and it is then prefixed
        // with its label string. Blank or null parts stay "", so setTextInQuestionBlock always
        // gets six strings. Image parts become img tags scaled to 80%.
        if (questionEntity.getDirection() != null && !("".equals(questionEntity.getDirection().trim()))) {
            direction = questionEntity.getDirection() == null ? "" : getString(R.string.direction) + questionEntity.getDirection().trim();
        }
        if (questionEntity.getDirectionImage() != null && !questionEntity.getDirectionImage().isEmpty()) {
            directionImage = "<img style=\"width:80%;height: 80%;\" src=\"" + questionEntity.getDirectionImage() + "\">";
        }
        if ((questionEntity.getStatement() != null) && !("".equals(questionEntity.getStatement().trim())) && (questionEntity.getStatement() != null)) {
            statement = getString(R.string.statement) + questionEntity.getStatement().trim();
        }
        if ((questionEntity.getConclusion() != null && !("".equals(questionEntity.getConclusion().trim())) && (questionEntity.getConclusion() != null))) {
            conclusion = getString(R.string.conclusion) + questionEntity.getConclusion().trim();
        }

        // Unlike the other parts, the question text is appended without trimming.
        if (questionEntity.getQuestion() != null && !("".equals(questionEntity.getQuestion().trim())) && (questionEntity.getQuestion() != null)) {
            question = getString(R.string.question) + questionEntity.getQuestion();
        }

        if (questionEntity.getQuestion_image() != null && !questionEntity.getQuestion_image().isEmpty()) {
            questionimage = "<img style=\"width:80%;height: 80%;\" src=\"" + questionEntity.getQuestion_image() + "\">";
        }
        // The choices are drawn only after the question block has been set.
        quizDirection.setTextInQuestionBlock(direction, directionImage, statement, conclusion, question, questionimage);
        setVisibilityOfChoiceButton();
    }


    //highlights the corret and the wrong choice on view solution
    private void highlightMCQChoices() {

        // All five go back to the plain border first, so colours from the previous question do not
        // stay on choices this question leaves unmarked.
        setTransparentBackgroundForAllChoice();

        // The explanation is built only in solution mode; during the quiz the view is left as it
        // is.
        if (viewSolution) {
            prepareMCQAnswerExplanation();
        }
        setViewForCorrectAndWrongAnswer();
    }

    //to display the mcq answer explanation
    private void prepareMCQAnswerExplanation() {
        // Hidden by default. It stays hidden when the explanation is null, empty, or, after
        // trimming, equal to any of the four no_explanation strings. Otherwise it gets the
        // solution label, a blank line and the trimmed text.
        answerExplanationMCQ.setVisibility(View.GONE);
        if ((questionEntity.getExplanation() == null || questionEntity.getExplanation().isEmpty()) || getResources().getString(R.string.no_explanation).equals(questionEntity.getExplanation().trim()) || getResources().getString(R.string.no_explanation1).equals(questionEntity.getExplanation().trim())
                || getResources().getString(R.string.no_explanation2).equals(questionEntity.getExplanation().trim()) || getResources().getString(R.string.no_explanation3).equals(questionEntity.getExplanation().trim())) {
            answerExplanationMCQ.setVisibility(View.GONE);
        } else {
            answerExplanationMCQ.setText(getString(R.string.solution) + "\n\n" + questionEntity.getExplanation().trim());
        }
        // When an explanation image exists, this call runs after setText. It passes the label
        // joined to the text without the blank line, or "" when there is no text, together with
        // the image.
        if (questionEntity.getExplanation_image() != null && !questionEntity.getExplanation_image().isEmpty()) {
            answerExplanationMCQ.setExplanationWithImage(questionEntity.getExplanation() == null ? "" : getString(R.string.solution) + questionEntity.getExplanation().trim(), questionEntity.getExplanation_image());
        }

    }

    //set the view of correct and wrong options on view solution
    private void setViewForCorrectAndWrongAnswer() {
            // Checks each of the five choices against the stored user answer and the correct
            // answer. Matching is by trimmed choice text, so both answers must hold the text of a
            // choice, not a letter or a position.
            setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoicea(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceA);
            setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoiceb(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceB);
            setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoicec(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceC);
            setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoiced(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceD);
            setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoicee(), questionEntity.getUser_answer(), questionEntity.getAnswer(), txtChoiceE);
    }


    /**
     * Null choices are skipped. In solution mode the picked choice turns red and the correct one
     * green; green is applied second, so a correct pick ends up green. For example, picking "X"
     * when the answer is "Y" leaves X red, Y green and the rest plain. Every non-null choice also
     * disables all five views. During the quiz only the picked choice turns blue.
     */
    private void setCorrectAnswerAndWrngAnswerBG(String choice, String selectedAnswer, String correctAnswer, MathJaxWebView textChoice) {
        if (choice != null) {
            if (viewSolution) {
                if (selectedAnswer.trim().equals(choice.trim())) {
                    textChoice.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.red_square, null));
                }
                if (correctAnswer.trim().equals(choice.trim())) {
                    textChoice.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_square, null));
                }
                txtChoiceA.setEnabled(false);
                txtChoiceB.setEnabled(false);
                txtChoiceC.setEnabled(false);
                txtChoiceD.setEnabled(false);
                txtChoiceE.setEnabled(false);
            } else if (selectedAnswer.trim().equals(choice.trim())) {
                textChoice.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_square, null));

            }
        }
    }

    //set visibility of choice button
    private void setVisibilityOfChoiceButton() {
        // Colours are applied before the new choice texts are set. Both steps depend only on
        // questionEntity, which setQuestionViewData has already updated.
        highlightMCQChoices();
        if (questionEntity != null) {
            // Each choice is hidden when both its text and its image are missing. Otherwise the
            // text loses its <p> and </p> tags and any image follows after two line breaks. For
            // example, "<p>1947</p>" with image URL u becomes "1947<br><br><img src='u'/>", and an
            // image with no text gives just "<br><br><img src='u'/>".
            if (questionEntity.getChoicea() == null || questionEntity.getChoicea().isEmpty()) {
                if (questionEntity.getChoicea_image() == null || questionEntity.getChoicea_image().isEmpty()) {
                    txtChoiceA.setVisibility(View.GONE);
                } else {
                    String choiceA = questionEntity.getChoicea() == null ? "" : questionEntity.getChoicea().replace("<p>", "").replace("</p>", "");
                    if (questionEntity.getChoicea_image() != null && !questionEntity.getChoicea_image().isEmpty()) {
                        choiceA = choiceA + "<br><br><img src='" + questionEntity.getChoicea_image() + "'/>";
                    }
                    txtChoiceA.setText(choiceA);
                }
            } else {
                String choiceA = questionEntity.getChoicea().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoicea_image() != null && !questionEntity.getChoicea_image().isEmpty()) {
                    choiceA = choiceA + "<br><br><img src='" + questionEntity.getChoicea_image() + "'/>";
                }
                txtChoiceA.setText(choiceA);
            }
            // Same rules for choice B.
            if (questionEntity.getChoiceb() == null || questionEntity.getChoiceb().isEmpty()) {
                if (questionEntity.getChoiceb_image() == null || questionEntity.getChoiceb_image().isEmpty()) {
                    txtChoiceB.setVisibility(View.GONE);
                } else {
                    String choiceB = questionEntity.getChoiceb() == null ? "" : questionEntity.getChoiceb().replace("<p>", "").replace("</p>", "");
                    if (questionEntity.getChoiceb_image() != null && !questionEntity.getChoiceb_image().isEmpty()) {
                        choiceB = choiceB + "<br><br><img src='" + questionEntity.getChoiceb_image() + "'/>";
                    }
                    Log.d("choiceB--", choiceB);
                    txtChoiceB.setText(choiceB);
                }
            } else {
                String choiceB = questionEntity.getChoiceb().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoiceb_image() != null && !questionEntity.getChoiceb_image().isEmpty()) {
                    choiceB = choiceB + "<br><br><img src='" + questionEntity.getChoiceb_image() + "'/>";
                }
                Log.d("choiceB--", choiceB);
                txtChoiceB.setText(choiceB);
            }
            // Same rules for choice C.
            if (questionEntity.getChoicec() == null || questionEntity.getChoicec().isEmpty()) {
                if (questionEntity.getChoicec_image() == null || questionEntity.getChoicec_image().isEmpty()) {
                    txtChoiceC.setVisibility(View.GONE);
                } else {
                    String choiceC = questionEntity.getChoicec() == null ? "" : questionEntity.getChoicec().replace("<p>", "").replace("</p>", "");
                    if (questionEntity.getChoicec_image() != null && !questionEntity.getChoicec_image().isEmpty()) {
                        choiceC = choiceC + "<br><br><img src='" + questionEntity.getChoicec_image() + "'/>";
                    }
                    Log.d("choiceC--", choiceC);
                    txtChoiceC.setText(choiceC);
                }
            } else {
                String choiceC = questionEntity.getChoicec().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoicec_image() != null && !questionEntity.getChoicec_image().isEmpty()) {
                    choiceC = choiceC + "<br><br><img src='" + questionEntity.getChoicec_image() + "'/>";
                }
                Log.d("choiceC--", choiceC);

                txtChoiceC.setText(choiceC);
            }
            // Same rules for choice D.
            if (questionEntity.getChoiced() == null || questionEntity.getChoiced().isEmpty()) {
                if (questionEntity.getChoiced_image() == null || questionEntity.getChoiced_image().isEmpty()) {
                    txtChoiceD.setVisibility(View.GONE);
                } else {
                    String choiceD = questionEntity.getChoiced() == null ? "" : questionEntity.getChoiced().replace("<p>", "").replace("</p>", "");
                    if (questionEntity.getChoiced_image() != null && !questionEntity.getChoiced_image().isEmpty()) {
                        choiceD = choiceD + "<br><br><img src='" + questionEntity.getChoiced_image() + "'/>";
                    }
                    Log.d("choiceD--", choiceD);
                    txtChoiceD.setText(choiceD);
                }
            } else {
                String choiceD = questionEntity.getChoiced().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoiced_image() != null && !questionEntity.getChoiced_image().isEmpty()) {
                    choiceD = choiceD + "<br><br><img src='" + questionEntity.getChoiced_image() + "'/>";
                }
                Log.d("choiceD--", choiceD);
                txtChoiceD.setText(choiceD);
            }
            // Same rules for choice E.
            if (questionEntity.getChoicee() == null || questionEntity.getChoicee().isEmpty()) {
                if (questionEntity.getChoicee_image() == null || questionEntity.getChoicee_image().isEmpty()) {
                    txtChoiceE.setVisibility(View.GONE);
                } else {
                    String choiceE = questionEntity.getChoicee() == null ? "" : questionEntity.getChoicee().replace("<p>", "").replace("</p>", "");
                    if (questionEntity.getChoicee_image() != null && !questionEntity.getChoicee_image().isEmpty()) {
                        choiceE = choiceE + "<br><br><img src='" + questionEntity.getChoicee_image() + "'/>";
                    }
                    Log.d("choiceE--", choiceE);
                    txtChoiceE.setText(choiceE);
                }
            } else {
                String choiceE = questionEntity.getChoicee().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoicee_image() != null && !questionEntity.getChoicee_image().isEmpty()) {
                    choiceE = choiceE + "<br><br><img src='" + questionEntity.getChoicee_image() + "'/>";
                }
                Log.d("choiceE--", choiceE);

                txtChoiceE.setText(choiceE);
            }
        }
    }


    //click events
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextQnButton:
                try {
                    // Kept within range: on the last question the index stays put and the same
                    // question is drawn again.
                    currentQuesIndex = currentQuesIndex == caQuizResponse.getData().size() - 1 ? currentQuesIndex : currentQuesIndex + 1;
                    setQuestionViewData();
                } catch (Exception ex) {
                    // Failures are only logged, and only while LogFlag.bLogOn is set.
                    if (LogFlag.bLogOn) {
                        Log.d(TAG, "Exception===" + ex.toString());
                    }
                }
                break;
            case R.id.previousQnButton:
                try {
                    // Kept at 0 on the first question in the same way.
                    currentQuesIndex = currentQuesIndex == 0 ? 0 : currentQuesIndex - 1;
                    setQuestionViewData();
                } catch (Exception ex) {
                    if (LogFlag.bLogOn) {
                        Log.d(TAG, "Exception===" + ex.toString());
                    }
                }
                break;

            case R.id.toolbarButton:
                // Without a connection the quiz is not ended, and this return also skips the grid
                // refresh at the end of the method.
                if (!LGTools.checkInternetStatus(this)) {
                    return;
                }
                simpleChronometer.stop();
                // The quiz is over: its countdown stops for good.
                if (totalTimeTakenTimer != null) {
                    totalTimeTakenTimer.cancel();
                }
                // Zero keeps onResume from starting a countdown after the quiz has ended.
                remainingTime = 0;
                sectionTimer.setVisibility(View.GONE);
                // Switches to solution mode and starts from the first question, the same steps the
                // countdown's onFinish takes.
                viewSolution = true;
                currentQuesIndex = 0;
                setQuestionViewData();

                break;
        }
        // Rebuilds the side grid from the current data after every click that gets this far. When
        // questions exist, recyclerView must already be set.
        prepareNumberList(recyclerView);
    }


    @Override
    public void onDrawerItemSelected(View view, int position) {

    }

    /**
     * Marks A as the pick in blue and resets the other four to the plain border. The next four
     * methods do the same for B through E.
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

    /**
     * Puts all five back to the plain border; highlightMCQChoices calls this before applying red,
     * green or blue.
     */
    private void setTransparentBackgroundForAllChoice() {
        txtChoiceA.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceB.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceC.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceD.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
    }

    /**
     * Records the tapped choice's trimmed text as the answer and marks the question visited.
     * Tapping another choice overwrites the earlier answer.
     */
    void calculateQuestionScore(int choiceIndex) {
        String selectedAnswer = setUserAnswerForMultipleChoice(choiceIndex);
        questionEntity.setUser_answer(selectedAnswer);
        questionEntity.setVisited(EGeneralStatus.YES.getCode());
    }


    /**
     * Maps 0 to 4 onto choices A to E and returns that choice's trimmed text. A null choice or an
     * index outside 0 to 4 gives "", so an image-only choice records "" as its answer.
     */
    private String setUserAnswerForMultipleChoice(int choiceNumber) {
        String answerChoosen = "";
        switch (choiceNumber) {
            case 0:
                answerChoosen = questionEntity.getChoicea() == null ? "" : questionEntity.getChoicea().trim();
                break;
            case 1:
                answerChoosen = questionEntity.getChoiceb() == null ? "" : questionEntity.getChoiceb().trim();
                break;
            case 2:
                answerChoosen = questionEntity.getChoicec() == null ? "" : questionEntity.getChoicec().trim();
                break;
            case 3:
                answerChoosen = questionEntity.getChoiced() == null ? "" : questionEntity.getChoiced().trim();
                break;
            case 4:
                answerChoosen = questionEntity.getChoicee() == null ? "" : questionEntity.getChoicee().trim();
                break;
        }
        return answerChoosen.trim();
    }


    /**
     * Countdown that writes its remaining time to sectionTimer as hh:mm:ss.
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

            // Whole seconds are split into hours, minutes and seconds. For example, 754321 ms is
            // 754 s, which gives 0, 12 and 34 and shows as "00:12:34".
            @SuppressLint("DefaultLocale") String hhmmss =
                    String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) / 3600, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 3600 / 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
            sectionTimer.setText(hhmmss);

        }

    }

    /**
     * The overall quiz countdown. Each tick saves the remaining time for onResume and updates
     * sectionTimer, and its finish ends the quiz.
     */
    private class OverAllTimerCounterClass extends CountDownTimer {


        OverAllTimerCounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Without a connection it returns before switching to solutions. remainingTime still
            // holds the last tick, so the next onResume starts a short countdown from that value,
            // and this check runs again when that countdown ends.
            if (!LGTools.checkInternetStatus(CaQuizActivity.this)) {
                return;
            }
            simpleChronometer.stop();
            if (totalTimeTakenTimer != null) {
                totalTimeTakenTimer.cancel();
            }
            simpleChronometer.stop();
            // Cleared here, as in the view-answer click, so onResume does not restart the timer.
            remainingTime = 0;
            sectionTimer.setVisibility(View.GONE);
            viewSolution = true;
            // Solutions start from the first question.
            currentQuesIndex = 0;
            setQuestionViewData();
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {

            // Saved on every tick, so a stop and resume continue from the most recent tick rather
            // than from the start.
            remainingTime = millisUntilFinished;
            // The same formatting as the section timer: 900000 ms shows "00:15:00" and 61000 ms
            // shows "00:01:01".
            @SuppressLint("DefaultLocale") String hhmmss =
                    String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) / 3600, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 3600 / 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
            sectionTimer.setText(hhmmss);

        }

    }


}
