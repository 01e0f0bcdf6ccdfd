/*
 * Checks two user rules. caseUserName picks the first non-empty of real name, display name and
 * phone number, and otherwise a fixed placeholder. The singleton counts as logged in only with a
 * non-empty access token, keeps the user in the account file, and clears both on logout.
 */
package com.qualera.llxalprj.lxal.Beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class JHUserSingletonTest {

    @Test
    public void caseUserNameFallsBackFromRealNameToDisplayNameToPhoneToPlaceholder() {
        // Each step empties the field used before so the next one in the order is reached.
        JhUserBean user = new JhUserBean();
        user.setRealName("王五");
        assertEquals("王五", user.caseUserName());
        user.setRealName("");
        user.setDisplayname("用户0001");
        assertEquals("用户0001", user.caseUserName());
        user.setDisplayname("");
        user.setPhonenumber("13900000001");
        assertEquals("13900000001", user.caseUserName());
        user.setPhonenumber("");
        assertEquals("myoffer007", user.caseUserName());
    }

    @Test
    public void loginNeedsATokenIsKeptInTheAccountFileAndLogoutClearsIt() {
        JHUserSingleton.getInstance().setInfor(null);
        assertFalse(JHUserSingleton.isLogined());
        JhUserBean user = new JhUserBean();
        // An empty token counts as logged out even though a user object is set.
        user.setAccess_token("");
        JHUserSingleton.getInstance().setInfor(user);
        assertFalse(JHUserSingleton.isLogined());

        user.setAccess_token("t1");
        user.setDisplayname("Neo");
        JHUserSingleton.getInstance().setInfor(user);
        // Resetting mInstance shows that the login and display name survive through the account
        // file, not just the in-memory instance.
        JHUserSingleton.mInstance = null;
        assertEquals("Neo", JHUserSingleton.getAccountInfoFromFile().getDisplayname());
        assertTrue(JHUserSingleton.isLogined());

        JHUserSingleton.caseloginOutClear();
        assertFalse(JHUserSingleton.isLogined());
        // After logout the account file reads as an empty string and reading the account from it
        // gives null.
        assertEquals("", FileUtil.readFile("account"));
        assertNull(JHUserSingleton.getAccountInfoFromFile());
    }
}
