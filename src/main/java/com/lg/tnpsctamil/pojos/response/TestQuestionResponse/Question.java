/*
 * Holds one question record as plain fields: identifiers, the question text with optional images,
 * five choices each with an image, a hint, an answer, an explanation, bookkeeping values, two
 * titles, and six values about a response such as user_answer and skipped. Every accessor only
 * reads or writes its field, so the class computes, checks and derives nothing, and callers must
 * keep the fields consistent. Int fields start at 0 and String fields at null, so a field never
 * set reads the same as one set to 0 or null. It keeps no static or shared state, and setters may
 * be called in any order.
 */
package com.lg.tnpsctamil.pojos.response.TestQuestionResponse;

import java.io.Serializable;

/**
 * Plain data holder with no logic of its own. It implements Serializable without declaring
 * serialVersionUID, so the runtime derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class Question implements Serializable {

    /**
     * id and server_id are separate ints and nothing here links them. A record can carry one
     * without the other, and each reads 0 until it is set.
     */
    private int id;
    private int server_id;
    private int user_id;
    /**
     * subject_id and chapter_id are stored apart from subject_title and chapter_title further
     * down. Changing an id does not update the matching title, and changing a title does not
     * update the id.
     */
    private int subject_id;
    private int chapter_id;
    /**
     * question_type_id and difficulty_type accept any int; no range or set of allowed values is
     * checked here.
     */
    private int question_type_id;
    private int difficulty_type;
    /**
     * direction, course_of_action, assumption, statement, question and conclusion are independent
     * Strings. Any of them may stay null, and no rule here requires one to be set when another is.
     */
    private String direction;
    /**
     * Unlike its neighbours, this field is camelCase and its accessors are getDirectionImage and
     * setDirectionImage. Renaming it to match the others would change the JSON key it is read
     * from.
     */
    private String directionImage;
    private String course_of_action;
    private String assumption;
    private String statement;
    private String question;
    private String question_image;
    /**
     * Five choices, a to e, each have a text String and an image String. Both halves of a pair are
     * optional and set separately, so a choice can have text only, an image only, both or neither.
     */
    private String choicea;
    private String choicea_image;
    private String choiceb;
    private String choiceb_image;
    private String choicec;
    private String choicec_image;
    private String choiced;
    private String choiced_image;
    private String choicee;
    private String choicee_image;
    private String hint;
    private String hint_image;
    /**
     * answer is a plain String, not an index or a reference to a choice field. This class never
     * compares it with user_answer or with any choice.
     */
    private String answer;
    private String answer_image;
    private String conclusion;
    private String explanation;
    private String explanation_image;
    /**
     * status_id is a plain int, and no allowed values are checked here.
     */
    private int status_id;

    /**
     * used_in_test is an int rather than a boolean, so any value is kept exactly as given.
     */
    private int used_in_test;
    private String de_sourse;
    /**
     * The two date fields are raw Strings. No parsing, format check or ordering between created
     * and modified happens here.
     */
    private String date_created;
    private String date_modified;

    /**
     * The titles sit beside subject_id and chapter_id but are set on their own, so a record can
     * hold an id with a null title.
     */
    private String subject_title;
    private String chapter_title;

    /**
     * The six fields from here to skipped describe a response to the question rather than its
     * content. The marks and counters are ints, not booleans, so code that reads them as flags
     * must decide what values other than 0 and 1 mean.
     */
    private int marked_for_review;
    private int visited;
    private String user_answer;
    /**
     * answer_correct, answer_wrong and skipped are not derived from user_answer and answer, and
     * nothing here keeps them mutually exclusive. A record can hold 1 in all three if callers set
     * it that way.
     */
    private int answer_correct;
    private int answer_wrong;
    private int skipped;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getQuestion_type_id() {
        return question_type_id;
    }

    public void setQuestion_type_id(int question_type_id) {
        this.question_type_id = question_type_id;
    }

    public int getDifficulty_type() {
        return difficulty_type;
    }

    public void setDifficulty_type(int difficulty_type) {
        this.difficulty_type = difficulty_type;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirectionImage() {
        return directionImage;
    }

    public void setDirectionImage(String directionImage) {
        this.directionImage = directionImage;
    }

    public String getCourse_of_action() {
        return course_of_action;
    }

    public void setCourse_of_action(String course_of_action) {
        this.course_of_action = course_of_action;
    }

    public String getAssumption() {
        return assumption;
    }

    public void setAssumption(String assumption) {
        this.assumption = assumption;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_image() {
        return question_image;
    }

    public void setQuestion_image(String question_image) {
        this.question_image = question_image;
    }

    public String getChoicea() {
        return choicea;
    }

    public void setChoicea(String choicea) {
        this.choicea = choicea;
    }

    public String getChoicea_image() {
        return choicea_image;
    }

    public void setChoicea_image(String choicea_image) {
        this.choicea_image = choicea_image;
    }

    public String getChoiceb() {
        return choiceb;
    }

    public void setChoiceb(String choiceb) {
        this.choiceb = choiceb;
    }

    public String getChoiceb_image() {
        return choiceb_image;
    }

    public void setChoiceb_image(String choiceb_image) {
        this.choiceb_image = choiceb_image;
    }

    public String getChoicec() {
        return choicec;
    }

    public void setChoicec(String choicec) {
        this.choicec = choicec;
    }

    public String getChoicec_image() {
        return choicec_image;
    }

    public void setChoicec_image(String choicec_image) {
        this.choicec_image = choicec_image;
    }

    public String getChoiced() {
        return choiced;
    }

    public void setChoiced(String choiced) {
        this.choiced = choiced;
    }

    public String getChoiced_image() {
        return choiced_image;
    }

    public void setChoiced_image(String choiced_image) {
        this.choiced_image = choiced_image;
    }

    public String getChoicee() {
        return choicee;
    }

    public void setChoicee(String choicee) {
        this.choicee = choicee;
    }

    public String getChoicee_image() {
        return choicee_image;
    }

    public void setChoicee_image(String choicee_image) {
        this.choicee_image = choicee_image;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint_image() {
        return hint_image;
    }

    public void setHint_image(String hint_image) {
        this.hint_image = hint_image;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer_image() {
        return answer_image;
    }

    public void setAnswer_image(String answer_image) {
        this.answer_image = answer_image;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getExplanation_image() {
        return explanation_image;
    }

    public void setExplanation_image(String explanation_image) {
        this.explanation_image = explanation_image;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public int getUsed_in_test() {
        return used_in_test;
    }

    public void setUsed_in_test(int used_in_test) {
        this.used_in_test = used_in_test;
    }

    /**
     * The accessors repeat the field's spelling as getDe_sourse and setDe_sourse, so renaming the
     * field alone would leave the accessor names unchanged.
     */
    public String getDe_sourse() {
        return de_sourse;
    }

    public void setDe_sourse(String de_sourse) {
        this.de_sourse = de_sourse;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public int getMarked_for_review() {
        return marked_for_review;
    }

    public void setMarked_for_review(int marked_for_review) {
        this.marked_for_review = marked_for_review;
    }

    public int getVisited() {
        return visited;
    }

    public void setVisited(int visited) {
        this.visited = visited;
    }

    public String getUser_answer() {
        return user_answer;
    }

    /**
     * Storing a new user_answer leaves answer_correct, answer_wrong and skipped unchanged, so
     * callers that grade a response must update those fields themselves.
     */
    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public int getAnswer_correct() {
        return answer_correct;
    }

    public void setAnswer_correct(int answer_correct) {
        this.answer_correct = answer_correct;
    }

    public int getAnswer_wrong() {
        return answer_wrong;
    }

    public void setAnswer_wrong(int answer_wrong) {
        this.answer_wrong = answer_wrong;
    }

    public int getSkipped() {
        return skipped;
    }

    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with Strings in single quotes and ints bare. A
        // null direction prints as direction='null', the same as a direction holding the text
        // null, and an unset id prints as id=0. A field added to the class appears here only if it
        // is also added to this chain. The output includes answer and user_answer as well as the
        // content fields.
        return "Question{" +
                "id=" + id +
                ", server_id=" + server_id +
                ", user_id=" + user_id +
                ", subject_id=" + subject_id +
                ", chapter_id=" + chapter_id +
                ", question_type_id=" + question_type_id +
                ", difficulty_type=" + difficulty_type +
                ", direction='" + direction + '\'' +
                ", directionImage='" + directionImage + '\'' +
                ", course_of_action='" + course_of_action + '\'' +
                ", assumption='" + assumption + '\'' +
                ", statement='" + statement + '\'' +
                ", question='" + question + '\'' +
                ", question_image='" + question_image + '\'' +
                ", choicea='" + choicea + '\'' +
                ", choicea_image='" + choicea_image + '\'' +
                ", choiceb='" + choiceb + '\'' +
                ", choiceb_image='" + choiceb_image + '\'' +
                ", choicec='" + choicec + '\'' +
                ", choicec_image='" + choicec_image + '\'' +
                ", choiced='" + choiced + '\'' +
                ", choiced_image='" + choiced_image + '\'' +
                ", choicee='" + choicee + '\'' +
                ", choicee_image='" + choicee_image + '\'' +
                ", hint='" + hint + '\'' +
                ", hint_image='" + hint_image + '\'' +
                ", answer='" + answer + '\'' +
                ", answer_image='" + answer_image + '\'' +
                ", conclusion='" + conclusion + '\'' +
                ", explanation='" + explanation + '\'' +
                ", explanation_image='" + explanation_image + '\'' +
                ", status_id=" + status_id +
                ", used_in_test=" + used_in_test +
                ", de_sourse='" + de_sourse + '\'' +
                ", date_created='" + date_created + '\'' +
                ", date_modified='" + date_modified + '\'' +
                ", subject_title='" + subject_title + '\'' +
                ", chapter_title='" + chapter_title + '\'' +
                ", marked_for_review=" + marked_for_review +
                ", visited=" + visited +
                ", user_answer='" + user_answer + '\'' +
                ", answer_correct=" + answer_correct +
                ", answer_wrong=" + answer_wrong +
                ", skipped=" + skipped +
                '}';
    }
}
