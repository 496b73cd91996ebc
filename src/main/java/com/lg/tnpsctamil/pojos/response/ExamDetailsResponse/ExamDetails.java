/*
 * Holds no fields, so toString always returns the fixed text "ExamDetails{}" whatever the server
 * sent.
 */
package com.lg.tnpsctamil.pojos.response.ExamDetailsResponse;

import java.io.Serializable;

/**
 * One section of an exam's details. The app reads no field of it; it is Serializable so that
 * ExamDetailsData can be.
 */
public class ExamDetails implements Serializable {

    @Override
    public String toString() {
        return "ExamDetails{}";
    }
}
