/*
 * Saves the logged-in user's profile, password and token under separate keys in the shared
 * preference file, and rebuilds a UserInfo from them. It also tracks a logged-in flag in memory
 * only. saveUser sets the flag to true and clearUser sets it to false. Because the flag is never
 * written to the file, a freshly created instance reports not logged in, even when user data is
 * still stored.
 */
package app.prefs.user;

import app.prefs.PreferenceStore;
import app.model.UserInfo;

public class UserPrefs extends PreferenceStore {

    /**
     * Despite the name, this key stores the mobile number: saveUser writes getMobile() here, and
     * getUser passes it back as mobile.
     */
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String USER_ID = "USERID";
    public static final String SEX = "SEX";
    public static final String BIRTHDAY = "BIRTHDAY";
    public static final String CREATE_TIME = "CREATETIME";
    public static final String AVATAR = "AVATAR";
    public static final String SCORES = "SCORES";
    public static final String  STATUS = "STATUS";
    public static final String IS_REGIST = "IS_REGIST";
    public static final String IS_ADDR = "IS_ADDR";
    public static final String GRADE = "GRADE";


    public static final String IS_LOGIN = "ISLOGIN";

    public static final String INVITE_URL = "INVITEURL";
    public static final String TOKEN = "TOKEN";
    public static final String NICKNAME = "NICKNAME";

    public static UserPrefs instance;

    /**
     * Held in memory only; it resets to false whenever a new instance is created.
     */
    public boolean loggedIn = false;

    public static UserPrefs getInstance() {

        if (instance == null) {
            instance = new UserPrefs();

        }

        return instance;
    }


    /**
     * Password and token come from the arguments rather than from user, because parseJson never
     * fills them. Each put commits on its own.
     */
    public void saveUser(UserInfo user, String password, String token) {
        putString(USERNAME, user.getMobile());
        putString(NICKNAME, user.getNickname());

        putString(PASSWORD, password);

        putString(USER_ID, user.getUserId());

        putString(SEX, user.getSex());
        putString(BIRTHDAY, user.getBirthday());
        putString(CREATE_TIME, user.getCreateTime());
        putString(AVATAR, user.getAvatar());
        putString(SCORES, user.getScores());
        // The int fields are stored as ints and read back with getInt, so missing ones come back
        // as 0.
        putInt(STATUS, user.getStatus());
        putInt(IS_REGIST, user.getIsRegist());
        putInt(IS_ADDR, user.getIsAddr());
        putString(GRADE, user.getGrade());



        putString(INVITE_URL, user.getInviteUrl());

        putString(TOKEN, token);


        loggedIn = true;
    }


    public boolean isLoggedIn() {
        return loggedIn;
    }


    /**
     * Removes every key that saveUser writes, then clears the in-memory flag.
     */
    public void clearUser() {

        removeKey(USERNAME);
        removeKey(NICKNAME);
        removeKey(PASSWORD);
        removeKey(USER_ID);
        removeKey(SEX);
        removeKey(BIRTHDAY);
        removeKey(CREATE_TIME);
        removeKey(AVATAR);
        removeKey(SCORES);
        removeKey(STATUS);
        removeKey(IS_REGIST);
        removeKey(IS_ADDR);
        removeKey(GRADE);

        removeKey(INVITE_URL);

        removeKey(TOKEN);

        loggedIn = false;
    }

    /**
     * Always returns a UserInfo, never null. With nothing saved, the strings are null and the ints
     * 0, so callers must check isLoggedIn or the userId themselves.
     */
    public UserInfo getUser() {
        String userName = getString(USERNAME);
        String nickName = getString(NICKNAME);

        String password = getString(PASSWORD);
        String userId = getString(USER_ID);

        String sex = getString(SEX);
        String birthday = getString(BIRTHDAY);
        String createTime = getString(CREATE_TIME);
        String avatar = getString(AVATAR);
        String scores = getString(SCORES);
        String grade = getString(GRADE);
        int status = getInt(STATUS);
        int isRegist = getInt(IS_REGIST);
        int isAddr = getInt(IS_ADDR);

        String inviteUrl = getString(INVITE_URL);
        String token = getString(TOKEN);


        // The order must match the UserInfo constructor: userId, then mobile from USERNAME,
        // nickname, then password fourth.
        return new UserInfo(
                userId,
                userName,
                nickName,
                password,
                sex,
                birthday,
                createTime,
                avatar,
                scores,
                grade,
                status,
                isRegist,
                isAddr,
                inviteUrl,
                token
        );
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
