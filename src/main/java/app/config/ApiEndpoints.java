/*
 * Holds the coach server's request paths and turns them into full URLs. It also picks which server
 * the app talks to. buildUrl only prefixes a path with the server_address string resource, so a
 * path such as coachInfoPath still carries its {0} after building. getServerIndex asks the channel
 * first and falls back to the server_index integer resource, and isTestMode rests on that index.
 */
package app.config;

import com.teltebex.lili.App;
import com.teltebex.lili.utils.ChannelUtils;
import com.weidriving.henghe.R;

/**
 * The server's paths, relative to the server address; {0} is the coach's id.
 */
public class ApiEndpoints {

    /**
     * Paths have no leading slash because buildUrl appends them straight to the server address.
     */
    public static final String LOGIN_URL = "coaches/login";
    public static final String coachesPath = "coaches";
    public static final String coachUpdatePath = "coaches/{0}";
    public static final String coachInfoPath = "coaches/{0}/info";
    public static final String coachLogoutPath = "coaches/{0}/logout";
    public static final String coachHeadIconPath = "coaches/{0}/headicon";
    public static final String coachWalletPath = "coaches/{0}/wallet";
    public static final String coachWalletBillsPath = "coaches/{0}/wallet/bills";
    public static final String coachWalletRecordsPath = "coaches/{0}/wallet/records";
    public static final String authCodesPath = "authcodes";
    public static final String authCodeOnePath = "authcodes/mine";
    public static final String authCodeVerifyPath = "authcodes/verify";
    public static final String devicesPath = "devices";
    public static final String registCityPath = "regions";
    public static final String upTokenPath = "qiniu/uptoken";
    public static final String downUrlByKeyPath = "qiniu/downurl";
    public static final String banksPath = "banks";
    public static final String bankInfoPath = "banks/info";
    public static final String bankListPath = "banks/bind";
    public static final String userBanksPath = "banks/unbind";
    public static final String passwordPath = "paypassword";
    public static final String passwordVerifyPath = "paypassword/verify";
    public static final String withdrawPath = "withdraws";
    public static final String withdrawCountPath = "withdraws/count";
    public static final String withdrawDetailPath = "withdraws/records";
    public static final String payPath = "pay";
    public static final String examPlacePath = "examplaces";
    public static final String examPlaceSpPath = "examplaces/sp";
    public static final String examPlaceCityPath = "examplaces/cities";
    public static final String examPlaceCarListPath = "examplaces/cars";
    public static final String examPlaceOrderPath = "examplaces/orders";
    public static final String examPlaceOrderCancelPath = "examplaces/orders/cancel";

    public static String getServerAddress() {
        return App.getInstance().getString(R.string.server_address);
    }

    public static String buildUrl(String relativeUrl) {
        // Plain concatenation with no separator added, so the server_address resource needs a
        // trailing slash: with an address ending in "/" and LOGIN_URL, the result ends in
        // "/coaches/login".
        return getServerAddress() + relativeUrl;
    }

    /**
     * 0 test, 2 and 4 development, 3 demo; the channel's setting, else the app's.
     */
    public static int getServerIndex() {
        int index = ChannelUtils.getServerIndex(App.getInstance());
        // A result of -1 from ChannelUtils means the channel sets no server, and only then is the
        // server_index resource read; any other channel value overrides the resource.
        return index == -1 ? App.getInstance().getResources().getInteger(R.integer.server_index) : index;
    }

    public static boolean isTestMode() {
        // True only for index 0; every other index, including one taken from the fallback
        // resource, is not test mode.
        return getServerIndex() == 0;
    }
}
