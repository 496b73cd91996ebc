/*
 * Shows a finished test question by question, with the user's pick marked red, the correct choice
 * marked green, and any explanation below. InitViews reads the UserTest from the intent, resets
 * the position and requests the questions with this activity passed along.
 * fetchingQuestionProcessFinish stores the response, draws the current question, sets up the
 * drawer fragment and fills its question-number list. The previous and next buttons and drawer
 * clicks all move the static section and question indices, then redraw through
 * setQuestionViewData. Every drawing step reads testQuestionResponse and questionEntity, so the
 * response must be stored before anything is drawn.
 */
package com.lg.tnpsctamil.activity;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.adapter.ExpandableTestResultQuestionNumbersListAdapter;
import com.lg.tnpsctamil.apicalls.TestApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.enums.EGeneralStatus;
import com.lg.tnpsctamil.fragment.TestFragmentDrawer;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**- This is the NewTestSolutionActivity class and it shows the solution to the user.
 *
 * lgconstant.activeUser	-	Active User
* */
@EActivity(R.layout.activity_test_result)
@Fullscreen
public class NewTestSolutionActivity extends BaseActivity implements OnNetworkChangeListener, View.OnClickListener, ExpandableListView.OnChildClickListener, TestFragmentDrawer.FragmentDrawerListener,DrawerToActivity {

    @ViewById(R.id.scrollView) ScrollView scrollView;
    @ViewById(R.id.drawer_layout) DrawerLayout drawer_layout;

    static final String TAG = NewTestSolutionActivity.class.getName();
    /**
     * The two indices are static, so they outlive this screen and are shared by every instance;
     * InitViews sets both to zero so a new solution does not start at the old position.
     */
    public static int currentSecIndex; //<< Current Section Index
    public static int currentQuesIndex; //<<  Question Index on current Section
    ExpandableListView expandableListView; //<< Expandable list view
    @Bean
    LGAnalyticsTools lgAnalyticsTools;
    /**
     * Stays null until the fetch result arrives; prepareNumberList checks it before building the
     * list.
     */
    TestQuestionResponse testQuestionResponse; //<< test question Response of Rest service call
    ExpandableTestResultQuestionNumbersListAdapter adapter;
    @ViewById(R.id.answerExplanationMCQ) MathJaxWebView answerExplanationMCQ;

    UserTest userTest; //<< Test
    @ViewById(R.id.tabanim_toolbar) Toolbar toolbar;
    @ViewById(R.id.title) TextView toolBarTitle;

    @ViewById(R.id.quizmainlayout)
    LinearLayout quizmainlayout;
    @ViewById(R.id.previousQnButton)
    Button previousQnButton;
    @ViewById(R.id.nextQnButton)
    Button nextQnButton;
    @ViewById(R.id.sectionName)
    TextView sectionName;
    @ViewById(R.id.sectionNumber)
    TextView sectionNumber;
    @ViewById(R.id.quizDirection)
    MathJaxWebView quizDirection;
    @ViewById(R.id.questionNumber)
    TextView questionNumber;

    @ViewById(R.id.sectionTimer)
    TextView sectionTimer;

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
    /**
     * Replaced from the two indices on every redraw; all choice, colour and explanation code reads
     * it.
     */
    Question questionEntity;//<< The Question Entity  e.g. Currently Selected Question

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    public void prepareNumberList(ExpandableListView QuestionNumbersList) {
        expandableListView = QuestionNumbersList;
        if (testQuestionResponse != null && testQuestionResponse.getData() != null) {
            setTestQuestionNumbersListAdapterData(expandableListView);
        }
    }

    @Override
    public void communicate(String val) {
        drawer_layout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The explanation text is used only when it is non-empty and, once trimmed, matches none of
     * the four "no explanation" resource strings. When an explanation image exists it is set
     * through setExplanationWithImage after the text, with an empty text part if the explanation
     * is null.
     */
    private void prepareMCQAnswerExplanation() {
        answerExplanationMCQ.setVisibility(View.GONE);
        if ((questionEntity.getExplanation() != null && !questionEntity.getExplanation().isEmpty() && !getResources().getString(R.string.no_explanation).equals(questionEntity.getExplanation().trim()) && !getResources().getString(R.string.no_explanation1).equals(questionEntity.getExplanation().trim()) && !getResources().getString(R.string.no_explanation2).equals(questionEntity.getExplanation().trim())&& !getResources().getString(R.string.no_explanation3).equals(questionEntity.getExplanation().trim()))) {
            answerExplanationMCQ.setText(getString(R.string.solution) + "\n\n" + questionEntity.getExplanation().trim());
        } else {
            answerExplanationMCQ.setVisibility(View.GONE);
        }

        if (questionEntity.getExplanation_image() != null && !questionEntity.getExplanation_image().isEmpty()) {
            answerExplanationMCQ.setExplanationWithImage(questionEntity.getExplanation() == null ? "" : getString(R.string.solution) + questionEntity.getExplanation().trim(), questionEntity.getExplanation_image());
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
    @AfterViews
    protected void InitViews() {
        // Keeps the display awake while the solutions are being read.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        userTest = (UserTest) getIntent().getSerializableExtra("UserTestItem");
        // Newly opened solutions start at their own first question.
        currentSecIndex = currentQuesIndex = 0;
        toolBarTitle.setText(userTest.getTitle());
        // With no connection the method stops here, so no questions are requested and the previous
        // and next buttons get no click listener.
        if (!LGTools.checkInternetStatus(this)) {
            return;
        }

        // Sends the chosen language, grade, the test's exam, pack and test ids, and the active
        // user's id, with this activity passed as the callback target.
        TestApiCalls.testQuizResultQuestions(LGConstant.selectedLanguage.getId(), LGConstant.selectedGrade.getId(), userTest.getExam_id(), userTest.getTest_pack_id(), userTest.getTest_id(), LGConstant.activeUser.getId(), this);
        setAllListenersForClicks();
    }
    private void setAllListenersForClicks() {
        previousQnButton.setOnClickListener(this);
        nextQnButton.setOnClickListener(this);
    }
    @UiThread
    public void setTestQuestionNumbersListAdapterData(ExpandableListView QuestionNumbersList) {
        adapter = new ExpandableTestResultQuestionNumbersListAdapter(NewTestSolutionActivity.this, QuestionNumbersList, testQuestionResponse.getData());
        QuestionNumbersList.setAdapter(adapter);
        // Expanding the current section can throw, for example when the index is past the last
        // group; the error is ignored so the list still shows.
        try {
            QuestionNumbersList.expandGroup(currentSecIndex);
        } catch (Exception e) {
        }
        // Offline, the list is shown and expanded but its child clicks do nothing because no
        // listener is attached.
        if (!LGTools.checkInternetStatus(this)) {
            return;
        }
        QuestionNumbersList.setOnChildClickListener(this);
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only questions inside the section now being viewed can be picked; a tap in another
        // section is ignored. Returning false leaves the click unconsumed by this listener.
        if (groupPosition == currentSecIndex) {
            onChildClickActionForTestQuestionNumbersList(groupPosition, childPosition);
        }
        return false;
    }
    private void onChildClickActionForTestQuestionNumbersList(int groupPosition, int childPosition) {
        currentSecIndex = groupPosition;
        currentQuesIndex = childPosition;
        setQuestionViewData();
        drawer_layout.closeDrawer(GravityCompat.START);
    }
    @UiThread
    public void fetchingQuestionProcessFinish(TestQuestionResponse testQuestionResponse, String finishedCase) {
        this.testQuestionResponse = testQuestionResponse;

        try {
            setQuestionViewData();
            TestFragmentDrawer drawerFragment = (TestFragmentDrawer)
                    getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            drawerFragment.setUp(toolbar);
            drawerFragment.setDrawerListener(this);

            // The "prepareSidePanel" case skips building the list here.
            if (!"prepareSidePanel".equals(finishedCase) && testQuestionResponse != null && testQuestionResponse.getData() != null) {
                setTestQuestionNumbersListAdapterData(expandableListView);
            }
        } catch (Exception e) {
            if (LogFlag.bLogOn) {
                Log.e(TAG, "Exception=======" + e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onChange(String msg) {
        LGTools.getInstance().showToast(msg);
    }

    /**
     * Closes the drawer first, then does nothing more while offline. Otherwise it expands the
     * current section in the adapter and redraws the question at the two indices, so the adapter
     * must already exist.
     */
    public void onQuestionNumberClick() {
        drawer_layout.closeDrawer(GravityCompat.START);
        if (!LGTools.checkInternetStatus(this)) {
            return;
        }
        /*** Expand the group for currentSecIndex ***/
        adapter.expandGroup(currentSecIndex);

        questionEntity = testQuestionResponse.getData().get(currentSecIndex).getQuestions().get(currentQuesIndex);
        setQuestionViewData();
    }

    /**
     * Both buttons are shown first, then previous is hidden only at section 0 question 0. Next is
     * never hidden; at the last question the next branch in onClick keeps the position unchanged.
     */
    private void setQuestionViewData() {
        nextQnButton.setVisibility(View.VISIBLE);
        previousQnButton.setVisibility(View.VISIBLE);
        if (currentQuesIndex == 0 && currentSecIndex == 0) {
            previousQnButton.setVisibility(View.GONE);
            nextQnButton.setVisibility(View.VISIBLE);
        }
        String sectionTitle = testQuestionResponse.getData().get(currentSecIndex).getTitle();
        sectionName.setText(sectionTitle);

        questionEntity = testQuestionResponse.getData().get(currentSecIndex).getQuestions().get(currentQuesIndex);
        // Marks the question as visited as soon as it is shown, which the question-number list can
        // read when it is rebuilt.
        questionEntity.setVisited(EGeneralStatus.YES.getCode());
        setMultipleChoiceQuestionView();
    }

    private void setMultipleChoiceQuestionView() {
        // Counters are one-based for display: question index 2 in a section of 10 questions gives
        // "Q : 3/10", and section index 0 of 3 sections gives "Sec : 1/3".
        String qNumberString = "Q : " + (currentQuesIndex + 1) + "/" + testQuestionResponse.getData().get(currentSecIndex).getQuestions().size();
        String sNumberString = "Sec : " + (currentSecIndex + 1) + "/" + testQuestionResponse.getData().size();
        questionNumber.setText(qNumberString);
        sectionNumber.setText(sNumberString);
        String directionMsg = "";
        String directionImg = "";
        String statementMsg = "";
        String conclusionMsg = "";
        String questionMsg = "";
        String questionImg = "";
        // Each part stays an empty string unless it has content. Direction, statement and
        // conclusion are trimmed after their resource label is prepended; the question text is not
        // trimmed.
        if (questionEntity.getDirection() != null && !"".equals(questionEntity.getDirection().trim())) {
            directionMsg = questionEntity.getDirection() == null ? "" : getString(R.string.direction) + questionEntity.getDirection().trim();
        }
        // Images are wrapped in an img tag at 80% width and height for the web view.
        if (questionEntity.getDirectionImage() != null && !questionEntity.getDirectionImage().isEmpty()) {
            directionImg = "<img style=\"width:80%;height: 80%;\" src=\"" + questionEntity.getDirectionImage() + "\">";
        }
        if (questionEntity.getStatement() != null && !"".equals(questionEntity.getStatement().trim())) {
            if (questionEntity.getStatement() != null) {
                statementMsg = getString(R.string.statement) + questionEntity.getStatement().trim();
            }
        }

        if (questionEntity.getConclusion() != null && !"".equals(questionEntity.getConclusion().trim())) {
            if (questionEntity.getConclusion() != null) {
                conclusionMsg = getString(R.string.conclusion) + questionEntity.getConclusion().trim();
            }
        }

        if (questionEntity.getQuestion() != null && !"".equals(questionEntity.getQuestion().trim())) {
            if (questionEntity.getQuestion() != null) {
                questionMsg = getString(R.string.question) + questionEntity.getQuestion();
            }
        }

        if (questionEntity.getQuestion_image() != null && !questionEntity.getQuestion_image().isEmpty()) {
            questionImg = "<img style=\"width:80%;height: 80%;\" src=\"" + questionEntity.getQuestion_image() + "\">";
        }

        // Passes all six parts in a fixed order, so their layout inside the block depends on this
        // argument order.
        quizDirection.setTextInQuestionBlock(directionMsg, directionImg, statementMsg, conclusionMsg, questionMsg, questionImg);
        setVisibilityOfChoiceButton();
    }

    /**
     * Borders are reset first so the red and green marks of the previous question do not stay on
     * the shared choice views; the correct and wrong colours are applied last so they win over the
     * reset.
     */
    private void highlightMCQChoices() {
        setTransparentBackgroundForAllChoice();
        prepareMCQAnswerExplanation();
        setViewForCorrectAndWrongAnswer();
    }

    private void setViewForCorrectAndWrongAnswer() {
        // Every choice is checked against the same user answer and correct answer, so more than
        // one view can be coloured.
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoicea(),questionEntity.getUser_answer(),questionEntity.getAnswer(),txtChoiceA);
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoiceb(),questionEntity.getUser_answer(),questionEntity.getAnswer(),txtChoiceB);
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoicec(),questionEntity.getUser_answer(),questionEntity.getAnswer(),txtChoiceC);
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoiced(),questionEntity.getUser_answer(),questionEntity.getAnswer(),txtChoiceD);
        setCorrectAnswerAndWrngAnswerBG(questionEntity.getChoicee(),questionEntity.getUser_answer(),questionEntity.getAnswer(),txtChoiceE);
    }

    /**
     * Compares trimmed text, not choice letters. A choice matching the user's answer turns red,
     * then one matching the correct answer turns green; since green is set second, a correct pick
     * ends green. For a wrong pick of B with answer D, B is red and D is green. A null choice is
     * left with its border.
     */
    private void setCorrectAnswerAndWrngAnswerBG(String choice, String userAnswer, String answer, MathJaxWebView txtChoice){
        if(choice != null){
            if(userAnswer.trim().equals(choice.trim())) {
                txtChoice.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.red_square, null));
            }
            if(answer.trim().equals(choice.trim())) {
                txtChoice.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.green_square, null));
            }
        }
    }

    private void setVisibilityOfChoiceButton() {
        // Highlighting runs before the choice texts are set, so colours and explanation are
        // applied to the views first.
        highlightMCQChoices();
        // A choice with neither text nor image is hidden.
        if (null != questionEntity) {
            // A choice is shown when it has either text or an image. Paragraph tags are stripped,
            // and any image is appended after two line breaks; an image alone has no text.
            if ((questionEntity.getChoicea() != null && !questionEntity.getChoicea().isEmpty()) || (questionEntity.getChoicea_image() != null && !questionEntity.getChoicea_image().isEmpty())) {
                String choiceA = questionEntity.getChoicea() == null ? "" : questionEntity.getChoicea().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoicea_image() != null && !questionEntity.getChoicea_image().isEmpty()) {
                    choiceA = choiceA + "<br><br><img src='" + questionEntity.getChoicea_image() + "'/>";
                }
                txtChoiceA.setText(choiceA);
            } else {
                txtChoiceA.setVisibility(View.GONE);
            }

            if ((questionEntity.getChoiceb() != null && !questionEntity.getChoiceb().isEmpty()) || (questionEntity.getChoiceb_image() != null && !questionEntity.getChoiceb_image().isEmpty())) {
                String choiceB = questionEntity.getChoiceb() == null ? "" : questionEntity.getChoiceb().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoiceb_image() != null && !questionEntity.getChoiceb_image().isEmpty()) {
                    choiceB = choiceB + "<br><br><img src='" + questionEntity.getChoiceb_image() + "'/>";
                }
                Log.d("choiceB--", choiceB);
                txtChoiceB.setText(choiceB);
            } else {
                txtChoiceB.setVisibility(View.GONE);
            }
            if ((questionEntity.getChoicec() != null && !questionEntity.getChoicec().isEmpty()) || (questionEntity.getChoicec_image() != null && !questionEntity.getChoicec_image().isEmpty())) {
                String choiceC = questionEntity.getChoicec() == null ? "" : questionEntity.getChoicec().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoicec_image() != null && !questionEntity.getChoicec_image().isEmpty()) {
                    choiceC = choiceC + "<br><br><img src='" + questionEntity.getChoicec_image() + "'/>";
                }
                Log.d("choiceC--", choiceC);
                txtChoiceC.setText(choiceC);
            } else {
                txtChoiceC.setVisibility(View.GONE);
            }
            if ((questionEntity.getChoiced() != null && !questionEntity.getChoiced().isEmpty()) || (questionEntity.getChoiced_image() != null && !questionEntity.getChoiced_image().isEmpty())) {
                String choiceD = questionEntity.getChoiced() == null ? "" : questionEntity.getChoiced().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoiced_image() != null && !questionEntity.getChoiced_image().isEmpty()) {
                    choiceD = choiceD + "<br><br><img src='" + questionEntity.getChoiced_image() + "'/>";
                }
                Log.d("choiceD--", choiceD);
                txtChoiceD.setText(choiceD);
            } else {
                txtChoiceD.setVisibility(View.GONE);
            }
            if ((questionEntity.getChoicee() != null && !questionEntity.getChoicee().isEmpty()) || (questionEntity.getChoicee_image() != null && !questionEntity.getChoicee_image().isEmpty())) {
                String choiceE = questionEntity.getChoicee() == null ? "" : questionEntity.getChoicee().replace("<p>", "").replace("</p>", "");
                if (questionEntity.getChoicee_image() != null && !questionEntity.getChoicee_image().isEmpty()) {
                    choiceE = choiceE + "<br><br><img src='" + questionEntity.getChoicee_image() + "'/>";
                }
                Log.d("choiceE--", choiceE);
                txtChoiceE.setText(choiceE);
            } else {
                txtChoiceE.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // At the first question of a section, previous goes to the last question of the
            // section before: from section 1 question 0, with 10 questions in section 0, it lands
            // on section 0 index 9. At section 0 question 0 the indices stay, though
            // setQuestionViewData hides this button there.
            case R.id.previousQnButton: {//<< Previous Question Button
                try {
                    if (currentQuesIndex == 0) {
                        if (currentSecIndex != 0) {
                            currentSecIndex--;
                            currentQuesIndex = testQuestionResponse.getData().get(currentSecIndex).getQuestions().size() - 1;
                        }
                    } else {
                        currentQuesIndex = currentQuesIndex - 1;
                    }
                    setQuestionViewData();
                } catch (Exception e) {
                    if (LogFlag.bLogOn) {
                        Log.d(TAG, "Exception===" + e.toString());
                    }
                }
                break;
            }
            // At the end of a section, next goes to question 0 of the next section. At the last
            // question of the last section both indices are set to their own values, so with 2
            // sections and 5 questions in the last one, next at section 1 index 4 stays there.
            case R.id.nextQnButton: {//<< Next Question Button
                try {
                    if (currentQuesIndex == (testQuestionResponse.getData().get(currentSecIndex).getQuestions().size() - 1)) {
                        if (currentSecIndex == testQuestionResponse.getData().size() - 1) {
                            currentQuesIndex = testQuestionResponse.getData().get(currentSecIndex).getQuestions().size() - 1;
                            currentSecIndex = testQuestionResponse.getData().size() - 1;
                        } else {
                            currentSecIndex = currentSecIndex + 1;
                            currentQuesIndex = 0;
                        }
                    } else {
                        currentQuesIndex = currentQuesIndex + 1;
                    }
                    setQuestionViewData();
                } catch (Exception e) {
                    if (LogFlag.bLogOn) {
                        Log.d(TAG, "Exception===" + e.toString());
                    }
                }
                break;
            }
            // Offline, the return skips the list rebuild below; online it falls through like the
            // others.
            case R.id.toolbarButton: {
                if (!LGTools.checkInternetStatus(this)) {
                    return;
                }
                break;
            }
        }
        // After each handled click the number list is rebuilt, so the new adapter picks up visited
        // marks and expands the section now shown.
        prepareNumberList(expandableListView);
    }
    /**
     * Puts the plain border drawable back on all five choice views before any answer colouring.
     */
    private void setTransparentBackgroundForAllChoice() {
        txtChoiceA.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceB.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceC.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceD.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
        txtChoiceE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_border, null));
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
    }
}
