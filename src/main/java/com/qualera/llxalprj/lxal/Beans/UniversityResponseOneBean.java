package com.qualera.llxalprj.lxal.Beans;

/**
 * Wrapper for one university's detail, or for its intro docs (result.docs).
 */
public class UniversityResponseOneBean {

    public int code;
    public String msg;
    public UniversityPlusBean result;

    public String getMsg() {
        return msg;
    }

    public UniversityPlusBean getResult() {
        return result;
    }
}
