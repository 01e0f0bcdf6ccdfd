/*
 * Holds a status code, a message and one CaseItemBean for a case-detail answer; only msg and
 * result have getters.
 */
package com.qualera.llxalprj.lxal.Beans;

/**
 * Wrapper for one case's detail.
 */
public class CaseFeatureDetailResponseBean {

    public int code;
    public String msg;
    public CaseItemBean result;

    public String getMsg() {
        return msg;
    }

    public CaseItemBean getResult() {
        return result;
    }
}
