/*
 * Response envelope for a featured case: a status code, a message, and a result holding a case id
 * and an image string, with plain accessors.
 */
package com.qualera.llxalprj.lxal.Beans;

public class CaseFeatureResponseBean {

    public int code;
    public String msg;
    public CaseFeatureResutBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CaseFeatureResutBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(CaseFeatureResutBean result) {
        this.result = result;
    }

    /**
     * Both fields may be null if the response omits them; nothing here checks or defaults them.
     */
    public static class CaseFeatureResutBean {

        public String caseId;
        public String image;

        public String getCaseId() {
            return caseId;
        }

        public String getImage() {
            return image;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
