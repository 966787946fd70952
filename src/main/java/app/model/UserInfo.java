/*
 * Holds a user's profile, filled either by parseJson from a server JSON object or through the full
 * constructor, which UserPrefs.getUser uses to rebuild a user from stored preferences. parseJson
 * never touches password or token, so those must be set separately, for example by setPassword and
 * setToken. Fields are public, and the getters and setters only mirror them.
 */
package app.model;

import org.json.JSONObject;

public class UserInfo {

    public String userId;
    public String mobile;
    public String nickname;
    public String sex;
    public String birthday;
    public String createTime;
    public String avatar;
    public String scores;
    public String grade;
    /**
     * These three ints default to 0 when never set, and that 0 is what getUser reads back for
     * missing keys too.
     */
    public int status;
    public int isRegist;
    public int isAddr;
    public String inviteUrl;
    public String token;

    /**
     * Only the constructor or setPassword fills this; parseJson leaves it as it was.
     */
    public String password;

    /**
     * The key names mix camelCase with "user_id", "is_regist", "is_addr" and lowercase
     * "inviteurl", and they must match the server exactly. Keys that are missing or null leave the
     * current field value, so calling this on a filled object merges new data into it. A single
     * bad value, such as a non-numeric "status", throws; the catch then ends parsing, and every
     * later key keeps its previous value.
     */
    public void parseJson(JSONObject json) {
        try {
            if (!json.isNull("sex"))
                sex = json.getString("sex");
            if (!json.isNull("birthday"))
                birthday = json.getString("birthday");
            if (!json.isNull("createTime"))
                createTime = json.getString("createTime");
            if (!json.isNull("avatar"))
                avatar = json.getString("avatar");
            if (!json.isNull("scores"))
                scores = json.getString("scores");

            if (!json.isNull("user_id"))
                userId = json.getString("user_id");
            if (!json.isNull("mobile"))
                mobile = json.getString("mobile");
            if (!json.isNull("nickname"))
                nickname = json.getString("nickname");
            if (!json.isNull("grade"))
                grade = json.getString("grade");
            if (!json.isNull("status"))
                status = json.getInt("status");
            if (!json.isNull("is_regist"))
                isRegist = json.getInt("is_regist");
            if (!json.isNull("is_addr"))
                isAddr = json.getInt("is_addr");
            if (!json.isNull("inviteurl"))
                inviteUrl = json.getString("inviteurl");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsRegist(int isRegist) {
        this.isRegist = isRegist;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGrade() {
        return grade;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public int getIsAddr() {
        return isAddr;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;

    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;

    }

    /**
     * Parameter order differs from the field order: password comes fourth, between nickname and
     * sex. Nearly all of the parameters are Strings, so swapped arguments still compile and go
     * unnoticed.
     */
    public UserInfo(String userId, String mobile, String nickname,  String password, String sex, String birthday, String createTime, String avatar, String scores, String grade, int status, int isRegist, int isAddr, String inviteUrl, String token) {
        this.userId = userId;
        this.mobile = mobile;
        this.nickname = nickname;

        this.password = password;

        this.sex = sex;
        this.birthday = birthday;
        this.createTime = createTime;
        this.avatar = avatar;
        this.scores = scores;
        this.grade = grade;
        this.status = status;
        this.isRegist = isRegist;
        this.isAddr = isAddr;
        this.inviteUrl = inviteUrl;
        this.token = token;
    }

    /**
     * Leaves every field null or 0; it is meant to be filled afterwards by parseJson or the
     * setters.
     */
    public UserInfo() {
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsRegist() {
        return isRegist;
    }

    public String getMobile() {
        return mobile;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getScores() {
        return scores;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsAddr(int isAddr) {
        this.isAddr = isAddr;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
