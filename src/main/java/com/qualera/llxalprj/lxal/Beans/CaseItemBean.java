/*
 * Data holder for one case: title, counts, cover and content images, kind, a review text and flag,
 * the applicant's background, the application outcome and the universities applied to. The nested
 * CaseApplicantBean and CaseApplicationBean carry the applicant and application parts. Every
 * member is a public field with a matching plain getter and setter, so the fields can be read or
 * written directly as well as through the accessors. Several numeric-looking values, such as gpa,
 * languageScore and year, are kept as strings.
 */
package com.qualera.llxalprj.lxal.Beans;

import java.util.List;

public class CaseItemBean {

    /**
     * Null unless set; the getters do not create default nested objects.
     */
    public CaseApplicantBean applicant;
    public CaseApplicationBean application;
    public String _id;
    public String title;
    public int collectCount;
    public String coverImage;
    public int likeCount;
    /**
     * The getter is isUserHasUpvotedCase, so the accessor-derived property name is
     * userHasUpvotedCase, matching the field.
     */
    public boolean userHasUpvotedCase;
    /**
     * A list of UniversityBean entries; it may be null, and callers must check before iterating.
     */
    public List<UniversityBean> applyingUniversities;

    /**
     * Accessors for content sit above its field declaration; the field is declared after them.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String content;
    /**
     * A list of image strings kept separately from content; nothing links the two.
     */
    public List<String> contentImages;
    public String kind;
    public String consultantReview;
    /**
     * The field is named isReviewed, while the getter isReviewed and the setter setReviewed
     * describe a bean property named reviewed. Code that maps by field name and code that maps by
     * accessor see different names.
     */
    public boolean isReviewed;

    public CaseApplicantBean getApplicant() {
        return applicant;
    }

    public CaseApplicationBean getApplication() {
        return application;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isUserHasUpvotedCase() {
        return userHasUpvotedCase;
    }

    public List<UniversityBean> getApplyingUniversities() {
        return applyingUniversities;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public String getKind() {
        return kind;
    }

    public String getConsultantReview() {
        return consultantReview;
    }

    /**
     * A boolean getter named after the field, so by bean convention the property is reviewed, not
     * isReviewed.
     */
    public boolean isReviewed() {
        return isReviewed;
    }

    public void setApplicant(CaseApplicantBean applicant) {
        this.applicant = applicant;
    }

    public void setApplication(CaseApplicationBean application) {
        this.application = application;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setUserHasUpvotedCase(boolean userHasUpvotedCase) {
        this.userHasUpvotedCase = userHasUpvotedCase;
    }

    public void setApplyingUniversities(List<UniversityBean> applyingUniversities) {
        this.applyingUniversities = applyingUniversities;
    }

    public void setContentImages(List<String> contentImages) {
        this.contentImages = contentImages;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setConsultantReview(String consultantReview) {
        this.consultantReview = consultantReview;
    }

    /**
     * The parameter is named reviewed but is stored in the isReviewed field.
     */
    public void setReviewed(boolean reviewed) {
        isReviewed = reviewed;
    }

    /**
     * Applicant background; every attribute is free text, including gpa, languageScore and
     * workExperience, so no numeric range or format is enforced.
     */
    public static class CaseApplicantBean {

        public String name;
        public String avatar;
        public String gpa;
        public String graduatedSchool;
        public String graduatedSchoolType;
        public String graduatedSubject;
        public String languageScore;
        public String workExperience;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGpa() {
            return gpa;
        }

        public String getGraduatedSchool() {
            return graduatedSchool;
        }

        public String getGraduatedSchoolType() {
            return graduatedSchoolType;
        }

        public String getGraduatedSubject() {
            return graduatedSubject;
        }

        public String getLanguageScore() {
            return languageScore;
        }

        public String getWorkExperience() {
            return workExperience;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGpa(String gpa) {
            this.gpa = gpa;
        }

        public void setGraduatedSchool(String graduatedSchool) {
            this.graduatedSchool = graduatedSchool;
        }

        public void setGraduatedSchoolType(String graduatedSchoolType) {
            this.graduatedSchoolType = graduatedSchoolType;
        }

        public void setGraduatedSubject(String graduatedSubject) {
            this.graduatedSubject = graduatedSubject;
        }

        public void setLanguageScore(String languageScore) {
            this.languageScore = languageScore;
        }

        public void setWorkExperience(String workExperience) {
            this.workExperience = workExperience;
        }
    }

    /**
     * Outcome of the application: the subject, the major, the year as text, and whether an offer
     * was accepted and where.
     */
    public static class CaseApplicationBean {

        public String subject;
        /**
         * A primitive boolean, so a missing value reads as false; its getter is
         * isHasAcceptedOffer.
         */
        public boolean hasAcceptedOffer;
        public String major;
        /**
         * Nothing ties this to hasAcceptedOffer; it can be set or null regardless of that flag.
         */
        public UniversityBean acceptedUniversity;
        public String year;

        public String getSubject() {
            return subject;
        }

        public boolean isHasAcceptedOffer() {
            return hasAcceptedOffer;
        }

        public String getMajor() {
            return major;
        }

        public UniversityBean getAcceptedUniversity() {
            return acceptedUniversity;
        }

        public String getYear() {
            return year;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setHasAcceptedOffer(boolean hasAcceptedOffer) {
            this.hasAcceptedOffer = hasAcceptedOffer;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public void setAcceptedUniversity(UniversityBean acceptedUniversity) {
            this.acceptedUniversity = acceptedUniversity;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
