package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.UserInfo;
import app.prefs.user.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {
    @Test
    public void savedUserComesBackAndClearUserEmptiesIt() {
        UserInfo user = new UserInfo();
        user.setUserId("7");
        user.setMobile("13800000000");
        user.setNickname("熊");
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.saveUser(user, "secret", "tok");

        UserInfo back = prefs.getUser();
        assertEquals("7", back.getUserId());
        assertEquals("13800000000", back.getMobile());
        assertEquals("熊", back.getNickname());
        assertEquals("secret", back.getPassword());

        prefs.clearUser();
        assertNull(prefs.getUser().getMobile());
    }
}
