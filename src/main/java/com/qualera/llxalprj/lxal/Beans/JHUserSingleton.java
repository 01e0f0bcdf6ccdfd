/*
 * Holds the signed-in user as one shared instance and copies every change to a file named
 * "account" as fastjson text, so the user can be restored later. setInfor writes the file on every
 * call, and getAccountInfoFromFile also goes through setInfor, so loading rewrites the file too.
 * isLogined looks only at the in-memory user, so a saved session counts only after the file has
 * been loaded.
 */
package com.qualera.llxalprj.lxal.Beans;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.util.FileUtil;

public class JHUserSingleton {
    public JhUserBean infor;

    public JhUserBean getInfor() {
        return infor;
    }

    public void setInfor(JhUserBean infor) {
        this.infor = infor;

        // A null user is written as an empty string, which getAccountInfoFromFile reads back as
        // logged out.
        String userJsonString = "";
        if (infor != null) {
            userJsonString = JSON.toJSONString(infor);
        }
        userJsonString = userJsonString.trim();
        FileUtil.writeFile("account", userJsonString, Context.MODE_PRIVATE);
    }

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile JHUserSingleton mInstance = null;

    public static JHUserSingleton getInstance() {
        if (mInstance == null) {//==null表示没有加载过
            //同步锁操作，避免重复创建（多线程操作）
            synchronized (JHUserSingleton.class) {
                if (mInstance == null)
                    mInstance = new JHUserSingleton();
            }
        }
        return mInstance;
    }


    /**
     * True only when a user is set and its access_token is non-empty; expiration_date is not
     * checked.
     */
    public static boolean isLogined() {
        String token = null;
        JhUserBean userBean = JHUserSingleton.getInstance().getInfor();
        if (userBean != null) {
            token = JHUserSingleton.getInstance().getInfor().getAccess_token();

            if (token != null && token.length() > 0) {
                return true;
            }
        }

        return false;
    }


    public static void caseloginOutClear() {
        //case login out, clear the stored user info.

        getInstance().setInfor(null);

    }

    public static JhUserBean getAccountInfoFromFile() {
        String userJsonString = FileUtil.readFile("account");
        // An empty file clears the user and returns null; text that parses to null returns null
        // and leaves the current user unchanged.
        if (userJsonString.equals("")) {
            getInstance().setInfor(null);
        } else {
            JhUserBean userBean = JSON.parseObject(userJsonString, JhUserBean.class);
            if (userBean != null) {
                getInstance().setInfor(userBean);
                return userBean;
            }
        }

        return null;
    }

}
