/*
 * Plain serializable holder for one user's profile as the server sends it, covering personal, ID
 * card, driving licence, coaching, wallet and bank details in mostly public string fields. A few
 * helpers turn raw codes into values the UI uses: the driving licence class, the import flag and
 * the verification state. VerifyState maps the integer states the server sends to a display label,
 * falling back to not_verified for any unknown number.
 */
package com.teltebex.lili.bean.response;

import java.io.Serializable;

public class UserInfoData implements Serializable {

    /**
     * Kept fixed so that serialized copies stay readable after fields are added or removed.
     */
    private static final long serialVersionUID = -5502411711070981386L;

    public String headIcon;
    public int sex;
    public int schoolId;
    public String name;
    public String schoolName;//学校名称
    public String hometown;
    public String age;
    public String phoneNum;
    public String coachAge;//教练-从教时长（年）
    public String coachCard;//教练-教练证号
    public String coachCardPhoto; //教练证照片
    public String coachDriveCardPhoto; //行驶证照片
    public int coachLevel;//教练-星数
    /**
     * The only private field, read and written through getCourses and setCourses.
     */
    private String courses;//教练-授课科目
    public String coursesDesc;//教练-授课科目描述
    public String performance;//教练-教学业绩
    public String bookSum;//教练-预约总数(个)
    public String cityName; //教练-城市
    public String cityId; //教练城市Id
    public String acceptOrderDis; //教练-接单范围(公里)
    public String checkDrRemark; //驾驶证审核失败备注
    public String eventDesc; //事件描述
    public String mailBox; //教练-邮箱
    public String coachCardAuth;  //教练证发证机关
    public String coachCardType; //教练证准教车型
    public String coachCarId;

    public int checkDrState; //审核状态
    public int checkIdState; //审核状态
    public int checkDriveIdState; //审核状态


    public int starLevel;
    public int wstate; //钱包状态
    public String pwstate; //支付密码状态(0未注册 1已注册)
    public String bankcardNum;
    public String bankName;
    public String bankAccName; //银行账户名
    public String importSrc;//导入来源
    public String StuCoachID;//教练-StudentCoachID 学员那边的教练ID
    public String coachId;//教练ID

    public String drLicence;  //驾驶证

    public String isImport;

    public String idNumber;
    public String idPhotoFront;//身份证
    public String idPhotoBack;//身份证
    public String idExpires;//身份证有效日期
    public String idBirthday;//身份证生日
    public String idAddr; //身份证地址
    public String idNation;//身份证民族

    public String drPhoto;//驾驶证照片1
    public String drPhoto2;//驾驶证照片2
    public String drNation;//国籍
    public String drFirst;//第一次领证日期
    public String drFileNo;//档案编号
    public String drExpires; //驾驶证有效期
    public String drType; //驾驶证类型 1 c1 2c2
    public String drAddr; //驾驶证地址

    public String agreement; //是否同意接单规则

    public String carDriveNumber; //行驶证号



    public UserInfoData() {
    }

    /**
     * Maps drType "1" to "C1" and "2" to "C2"; null or any other code, such as "3", also yields
     * "C1".
     */
    public String getFormatDrivingType() {
        if (drType != null) {
            switch (drType) {
                case "1":
                    return "C1";

                case "2":
                    return "C2";
            }
        }
        return "C1";
    }

    public String getCourses() {
        return courses;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    /**
     * True only for the exact string "1"; null, "0" or any other value gives false.
     */
    public boolean isImport() {
        return "1".equals(isImport);
    }

    /**
     * Named constants for the two string values that pwstate takes.
     */
    public static class PWState {
        public static final String YES = "1";
        public static final String NOT = "0";
    }

    /**
     * Each state pairs a Chinese label for display with the integer the server uses for it, e.g.
     * verified is 2.
     */
    public enum VerifyState {
        not_verified("未认证", 0),
        verifying("认证中", 1),
        verified("已认证", 2),
        verify_fail("认证失败", 3);

        public String readableName;
        public int serverValue;

        VerifyState(String readableName, int serverValue) {
            this.readableName = readableName;
            this.serverValue = serverValue;
        }

        /**
         * Scans every constant for a matching serverValue, so 3 gives verify_fail, while -1 or 7
         * falls through to not_verified and never to null.
         */
        public static VerifyState getState(int state) {

            VerifyState[] states = VerifyState.values();
            for (VerifyState s : states) {
                if (s.serverValue == state) {
                    return s;
                }
            }
            return not_verified;
        }
    }
}
