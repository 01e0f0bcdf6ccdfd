package com.qualera.llxalprj.lxal.Beans;

import java.util.ArrayList;

/**
 * Pairs an int count with a list of UniversityBean entries. count is a field of its own and is not
 * derived from the size of docs.
 */
public class UniversityResultBean {
    public int count;
    public ArrayList<UniversityBean> docs;

    public int getCount() {
        return count;
    }

    public ArrayList<UniversityBean> getDocs() {
        return docs;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDocs(ArrayList<UniversityBean> docs) {
        this.docs = docs;
    }
}
