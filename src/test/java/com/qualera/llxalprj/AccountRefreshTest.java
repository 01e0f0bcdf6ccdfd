/*
 * Checks that starting MainActivity fetches the signed-in account from the server, writes it to
 * the account file, keeps the local access token, and shows the new display name in the user
 * centre.
 */
package com.qualera.llxalprj;

import static org.junit.Assert.assertEquals;

import com.qualera.llxalprj.lxal.Beans.JHUserSingleton;
import com.qualera.llxalprj.lxal.Beans.JhUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.FileUtil;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountRefreshTest {

    @Test
    public void resumeTakesTheServersAccountAndKeepsTheToken() throws Exception {
        JhUserBean user = Backend.signIn("13800000013");
        // The name changes only on the server, so it can reach the file and the screen only
        // through the refresh on start.
        Backend.call("PUT", "/api/v1/accounts/account-info", "{\"new_displayname\":\"Neo\"}", user.getAccess_token());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> FileUtil.readFile("account").contains("\"displayname\":\"Neo\""));
        assertEquals(user.getAccess_token(), JHUserSingleton.getInstance().getInfor().getAccess_token());
        main.tabBar.getChildAt(2).performClick();
        Backend.await(() -> "Neo".contentEquals(main.thirdFragment.nameView.getText()));
    }
}
