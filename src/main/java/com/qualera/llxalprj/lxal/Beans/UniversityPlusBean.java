/*
 * Holds one university's detail view as a serializable record, filled field by field. Nested
 * static beans carry ranks, location, admission requirements, documents, labels and scenery media.
 * Location is structured here, as country, province and city beans with ids and English names,
 * unlike UniversityBean's plain strings. Related universities reuse UniversityBean, so its address
 * and rank formatting apply to them.
 */
package com.qualera.llxalprj.lxal.Beans;

import java.io.Serializable;
import java.util.List;

public class UniversityPlusBean implements Serializable {

    /**
     * Requirements for one degree level. Every value, rates and fees included, is kept as text
     * just as received.
     */
    public static class UniversityRequireItemBean implements Serializable {
        public String acceptanceRate;
        public String employmentRate;
        public String teacherStudentRate;
        public String foreignerStudentRate;
        public String releaseSpeed;
        public String applicationFee;
        public String lifeFee;
        public String tuitionFee;
        public String scores;
        public String IELTSAndTOELF;
        public String applicationDate;
        public String Gmat;
    }


    public static class UniversityCountryBean implements Serializable {
        public String name;
        public String _id;
        public String nameEn;
        public String abbr;
    }

    /**
     * Points to its country through countryId, just as UniversityCityBean points to its province
     * through provinceId.
     */
    public static class UniversityProvinceBean implements Serializable {
        public String countryId;
        public String name;
        public String nameEn;

    }

    public static class UniversityCityBean implements Serializable {
        public String name;
        public String provinceId;
        public String nameEn;
        public String _id;

    }

    /**
     * Plain int ranks without the "-" formatting of UniversityBean.UniversityRanksBean, so callers
     * must treat 0 as unset themselves.
     */
    public static class UniversityRanksBean implements Serializable {
        public int QS;
        public int TIMES;
    }

    public static class UniversityDocBean implements Serializable {
        public String type;
        public String title;
        public String content;
        public String imgUrl;
    }

    public static class UniversityLabelBean implements Serializable {
        public String name;
        public String _id;
    }

    /**
     * bachelor and master hold the figures for each level. The other fields repeat, once at this
     * level, some names that UniversityRequireItemBean also carries.
     */
    public static class UniversityRequirementsBean implements Serializable {
        public UniversityRequireItemBean bachelor;
        public UniversityRequireItemBean master;
        public boolean isMasterStatus;
        public String employmentRate;
        public String teacherStudentRate;
        public String foreignerStudentRate;
        public String releaseSpeed;
        public String applicationFee;
        public String lifeFee;
    }

    /**
     * Media lists kept as plain strings; either list may be null if it was never set.
     */
    public static class UniversitySceneryBean implements Serializable {
        public List<String> videos;
        public List<String> images;
    }

    public String _id;
    public String officialName;
    public String officialNameEn;
    public String logoUrl;
    public String website;
    public String addr;
    public String builtYear;
    public String keySubjects;
    public String shortId;

    /**
     * These are Boolean objects, so unset means null. Unboxing getCollected() or getHot() straight
     * into a boolean throws on null.
     */
    public Boolean isCollected;
    public Boolean isHot;

    public UniversityRanksBean ranks;
    public UniversityCountryBean country;
    public UniversityProvinceBean province;
    public UniversityCityBean city;
    public List<UniversityDocBean> docs;
    /**
     * Labels here are objects with a name and an _id, whereas UniversityBean.labels holds plain
     * strings.
     */
    public UniversityLabelBean[] labels;
    public UniversityBean[] relatedUniversities;
    public UniversityRequirementsBean admissionRequirements;
    public UniversitySceneryBean scenery;

    public Boolean getHot() {
        return isHot;
    }

    public void setHot(Boolean hot) {
        isHot = hot;
    }

    public UniversityRanksBean getRanks() {
        return ranks;
    }

    public UniversityCountryBean getCountry() {
        return country;
    }

    public UniversityProvinceBean getProvince() {
        return province;
    }

    public UniversityCityBean getCity() {
        return city;
    }

    public String getAddr() {
        return addr;
    }


    public String getBuiltYear() {
        return builtYear;
    }

    public List<UniversityDocBean> getDocs() {
        return docs;
    }

    public UniversityLabelBean[] getLabels() {
        return labels;
    }

    public String get_id() {
        return _id;
    }

    public String getShortId() {
        return shortId;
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

    public String getWebsite() {
        return website;
    }

    public String getKeySubjects() {
        return keySubjects;
    }

    public Boolean getCollected() {
        return isCollected;
    }

    public void setCollected(Boolean collected) {
        isCollected = collected;
    }


    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBuiltYear(String builtYear) {
        this.builtYear = builtYear;
    }

    public void setDocs(List<UniversityDocBean> docs) {
        this.docs = docs;
    }

    public void setLabels(UniversityLabelBean[] labels) {
        this.labels = labels;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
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

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setKeySubjects(String keySubjects) {
        this.keySubjects = keySubjects;
    }

    public void setCountry(UniversityCountryBean country) {
        this.country = country;
    }

    public void setProvince(UniversityProvinceBean province) {
        this.province = province;
    }

    public void setCity(UniversityCityBean city) {
        this.city = city;
    }

    public UniversityRequirementsBean getAdmissionRequirements() {
        return admissionRequirements;
    }

    public void setRanks(UniversityRanksBean ranks) {
        this.ranks = ranks;
    }

    public void setAdmissionRequirements(UniversityRequirementsBean admissionRequirements) {
        this.admissionRequirements = admissionRequirements;
    }

    public UniversityBean[] getRelatedUniversities() {
        return relatedUniversities;
    }

    public void setRelatedUniversities(UniversityBean[] relatedUniversities) {
        this.relatedUniversities = relatedUniversities;
    }

    public UniversitySceneryBean getScenery() {
        return scenery;
    }

    public void setScenery(UniversitySceneryBean scenery) {
        this.scenery = scenery;
    }
}
