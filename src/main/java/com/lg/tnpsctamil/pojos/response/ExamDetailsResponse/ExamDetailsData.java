/*
 * Bundles an exam's detail sections into one Serializable bean. Each of the seven fields is
 * written and read only through its own get and set pair, with no check, default or link between
 * sections, so a caller can fill any subset in any order. toString is the only method that reads
 * all seven at once.
 */
package com.lg.tnpsctamil.pojos.response.ExamDetailsResponse;

import java.io.Serializable;

/**
 * Holds seven exam sections, each an ExamDetails that stays null until its setter runs.
 */
public class ExamDetailsData implements Serializable {

    /**
     * Java serialization writes each non-null section along with this object, so serializing fails
     * with NotSerializableException if a stored ExamDetails instance is not itself Serializable.
     */
    private ExamDetails general;
    private ExamDetails syllabus;
    private ExamDetails pattern;
    private ExamDetails admitcard;
    private ExamDetails result;
    private ExamDetails analysis;
    private ExamDetails faq;

    public ExamDetails getGeneral() {
        return general;
    }

    public void setGeneral(ExamDetails general) {
        this.general = general;
    }

    public ExamDetails getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(ExamDetails syllabus) {
        this.syllabus = syllabus;
    }

    public ExamDetails getPattern() {
        return pattern;
    }

    public void setPattern(ExamDetails pattern) {
        this.pattern = pattern;
    }

    public ExamDetails getAdmitcard() {
        return admitcard;
    }

    public void setAdmitcard(ExamDetails admitcard) {
        this.admitcard = admitcard;
    }

    public ExamDetails getResult() {
        return result;
    }

    public void setResult(ExamDetails result) {
        this.result = result;
    }

    public ExamDetails getAnalysis() {
        return analysis;
    }

    public void setAnalysis(ExamDetails analysis) {
        this.analysis = analysis;
    }

    public ExamDetails getFaq() {
        return faq;
    }

    public void setFaq(ExamDetails faq) {
        this.faq = faq;
    }

    @Override
    public String toString() {
        // Concatenation turns an unset section into the text null and a set one into its own
        // toString output.
        return "ExamDetailsData{" +
                "general=" + general +
                ", syllabus=" + syllabus +
                ", pattern=" + pattern +
                ", admitcard=" + admitcard +
                ", result=" + result +
                ", analysis=" + analysis +
                ", faq=" + faq +
                '}';
    }
}
