/*
 * Holds a university as a list entry, used in UniversityResultBean.docs and
 * UniversityPlusBean.relatedUniversities. The address is built on first read from country,
 * province and city and then kept. The rank getters show an unset rank as a dash.
 */
package com.qualera.llxalprj.lxal.Beans;

import java.io.Serializable;
import java.util.ArrayList;

public class UniversityBean implements Serializable {
    public String province;
    public String city;
    /**
     * When null, getAdress builds this value and stores it here. The location setters do not reset
     * it, so a change made after the first read does not appear.
     */
    public String adress;
    public String _id;

    /**
     * Joins the parts that are set with " | ". For example, country "UK", province null and city
     * "London" gives "UK | London". Country and province alone leave a trailing " | ". Once
     * stored, even an empty result is returned as it is.
     */
    public String getAdress() {
        if (adress != null)
            return adress;
        else {
            adress = "";
            if (getCountry() != null) {
                adress = getCountry() + " | ";
            }

            if (getProvince() != null) {
                adress = adress + getProvince() + " | ";
            }

            if (getCity() != null) {
                adress = adress + getCity();
            }
        }

        return adress;
    }

    public String getCity() {
        return city;
    }

    public String get_id() {
        return _id;
    }

    public String country;
    public String shortId;
    public ArrayList<String> labels;
    public String officialName;
    public String officialNameEn;
    public String logoUrl;
    public UniversityRanksBean ranks;


    public String getCountry() {
        return country;
    }

    public String getShortId() {
        return shortId;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public String getOfficialName() {
        return officialName;
    }

    public String getOfficialNameEn() {
        return officialNameEn;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getProvince() {
        return province;
    }

    public UniversityRanksBean getRanks() {
        return ranks;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setOfficialName(String officialName) {
        this.officialName = officialName;
    }

    public void setOfficialNameEn(String officialNameEn) {
        this.officialNameEn = officialNameEn;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRanks(UniversityRanksBean ranks) {
        this.ranks = ranks;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


    public void setCity(String city) {
        this.city = city;
    }

    /**
     * An inner class, so each instance is tied to an enclosing UniversityBean. It is a separate
     * type from UniversityPlusBean.UniversityRanksBean, which has the same fields but no
     * formatting.
     */
    public class UniversityRanksBean implements Serializable {
        public int QS;
        public int TIMES;

        /**
         * A rank of 0 counts as unset and is shown as "-"; QS 12 gives "12". getTIMES uses the
         * same rule.
         */
        public String getQS() {
            if (QS == 0) return "-";
            return QS + "";
        }

        public String getTIMES() {
            if (TIMES == 0) return "-";
            return TIMES + "";
        }

        public void setQS(int QS) {
            this.QS = QS;
        }

        public void setTIMES(int TIMES) {
            this.TIMES = TIMES;
        }
    }


}
