/*
 * Holds a status code, a message and one UniversityResultBean page of universities; only msg and
 * result have getters.
 */
package com.qualera.llxalprj.lxal.Beans;

/**
 * Wrapper for one page of universities.
 */
public class UniversityResponseBean {

    public int code;
    public String msg;
    public UniversityResultBean result;

    public String getMsg() {
        return msg;
    }

    public UniversityResultBean getResult() {
        return result;
    }
}
