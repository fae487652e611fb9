package app.event;

import com.teltebex.lili.bean.response.UserInfoData;

/**
 * New user info to show.
 */
public class UserInfoHolder {
    public UserInfoData userInfo;

    public UserInfoHolder(UserInfoData userInfo) {
        this.userInfo = userInfo;
    }
}
