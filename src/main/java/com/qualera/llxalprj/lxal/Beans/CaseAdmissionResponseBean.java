/*
 * Response envelope for admission cases: a status code, message, and a result holding a count and
 * a list of docs, each pointing at a university. caseGroups numbers the docs from 1 and splits
 * them into rows of three for display.
 */
package com.qualera.llxalprj.lxal.Beans;

import java.util.ArrayList;
import java.util.List;

public class CaseAdmissionResponseBean {

    public int code;
    public String msg;
    public CaseResutBean result;

    /**
     * Returns an empty list when result or docs is null. Otherwise, with 7 docs, it sets indexes 1
     * to 7 and returns three groups: 1–3, 4–6 and 7. Each group is a subList view of docs, so
     * structurally changing docs afterwards invalidates the groups.
     */
    public List<List<CaseDocBean>> caseGroups(){
        List<List<CaseDocBean>> groups=new ArrayList<>();
        if(getResult()!=null && getResult().getDocs()!=null){
            for(int i=0;i<getResult().getDocs().size();i++){
                CaseDocBean doc=getResult().getDocs().get(i);
                // Writes a 1-based position into the shared doc object; calling again rewrites the
                // same values.
                doc.setIndex(i+1);

                if(i%3==0){
                    int j=i/3;
                    // Since i is a multiple of three here, j*3 equals i; Math.min cuts the last
                    // group short, for example to [6, 7) with 7 docs.
                    groups.add(getResult().getDocs().subList(j*3,Math.min((j+1)*3,getResult().getDocs().size())));
                }
            }
        }
        return groups;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CaseResutBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(CaseResutBean result) {
        this.result = result;
    }

    public static class CaseResutBean {

        public int count;
        public List<CaseDocBean> docs;

        public int getCount() {
            return count;
        }

        public List<CaseDocBean> getDocs() {
            return docs;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDocs(List<CaseDocBean> docs) {
            this.docs = docs;
        }
    }

    public static class CaseDocBean {

        public String _id;
        public int admissionCount;
        public CaseUniversityBean university;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Display position filled by caseGroups; it stays 0 until that method runs.
         */
        public int index;
    }

    public static class CaseUniversityBean {

        public String _id;
        public String officialName;
        public String officialNameEn;
        public String logoUrl;
    }
}
