package com.qualera.llxalprj.lxal.Beans;

/**
 * Wrapper for the account-info answer: code, msg and the user.
 */
public class JHUserResponseBean {

    public int code;
    public String msg;
    public JhUserBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JhUserBean getResult() {
        return result;
    }
}
