/*
 * Response envelope for a page of cases: a status code, a message, and a result holding a total
 * count and a list of CaseItemBean docs.
 */
package com.qualera.llxalprj.lxal.Beans;

import java.util.List;

public class CasesResponseBean {

    public int code;
    public String msg;
    public CasesResutBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CasesResutBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(CasesResutBean result) {
        this.result = result;
    }

    public static class CasesResutBean {

        /**
         * A separate number from docs.size(); nothing here keeps the two in step, so it can report
         * a total beyond the page actually held.
         */
        public int count;
        public List<CaseItemBean> docs;

        public int getCount() {
            return count;
        }

        public List<CaseItemBean> getDocs() {
            return docs;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDocs(List<CaseItemBean> docs) {
            this.docs = docs;
        }
    }

}
