/*
 * Holds the signed-in user's fields as filled by fastjson, including the access token that
 * JHUserSingleton.isLogined uses to decide whether the user is logged in. caseUserName picks a
 * display name from these fields in a fixed order.
 */
package com.qualera.llxalprj.lxal.Beans;

public class JhUserBean {

    public String _id;
    public String phonenumber;
    public String role;
    public String displayname;
    public String realName;
    public String expiration_date;
    /**
     * A non-empty value here is what JHUserSingleton.isLogined counts as logged in.
     */
    public String access_token;
    public String gender;
    public String portraitUrl;
    public String jpush_alias;

    /**
     * Returns the first non-empty value of realName, then displayname, then phonenumber, and
     * otherwise the fixed fallback string. For example, realName "" and displayname "Ann" gives
     * "Ann". Every field checked before the match must be non-null, because length() is called on
     * each one in turn.
     */
    public String caseUserName() {
        if (getRealName().length() > 0) {
            return getRealName();
        }
        if (getDisplayname().length() > 0) {
            return getDisplayname();
        }
        if (getPhonenumber().length() > 0) {
            return getPhonenumber();
        }

        return "myoffer007";
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public String getGender() {
        return gender;
    }

    public String getJpush_alias() {
        return jpush_alias;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getRole() {
        return role;
    }

    public String get_id() {
        return _id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setJpush_alias(String jpush_alias) {
        this.jpush_alias = jpush_alias;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
