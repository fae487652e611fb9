/*
 * Formats distances, cent amounts and tenths into display strings. BigDecimal handles the money
 * and tenth divisions; DecimalFormat handles grouping and a fixed number of decimals.
 */
package com.teltebex.lili.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalUtil {

    /**
     * 将距离格式化为一位小数，如 0.5  1,200.1
     * 不超过0.1 显示0.1
     * 不超过1 显示1位小数
     * 大于1 显示带千分位的1位小数  ##,###.0
     *
     * @param kmDistance 距离（公里）
     * @return 格式化后的距离
     */
    public static String formatDistance(double kmDistance) {

        String distance = null;

        // Anything up to 0.1 km, including zero and negatives, shows the floor value "0.1".
        if (kmDistance <= 0.1) {
            distance = "0.1";
        } else if (kmDistance > 1) {

            //超过1km的  要显示 千分位数字  小数位 1位
            DecimalFormat decimalFormat = new DecimalFormat();
            // 12345.67 km gives "12,345.7". DecimalFormat rounds with HALF_EVEN by default.
            decimalFormat.applyPattern("##,###.0");
            distance = decimalFormat.format(kmDistance);
        } else {
            //小于1km的 直接取1位有效小数点
            DecimalFormat decimalFormat = new DecimalFormat();
            // The branch covers values above 0.1 up to and including 1: 0.46 gives "0.5", and
            // exactly 1 gives "1.0".
            decimalFormat.applyPattern("0.0");
            distance = decimalFormat.format(kmDistance);
        }

        return distance;
    }

    public static int float2Int(float k) {
        // Rounds half up toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(k);
    }

    /**
     * 分转元
     */
    public static String parseFenToYuan(long fen) {
        BigDecimal fenBigDecimal = BigDecimal.valueOf(fen);

        // Dividing by 100 always has an exact decimal result, so this divide without a scale never
        // throws. 12345 gives "123.45", 150 gives "1.5" and 100 gives "1".
        fenBigDecimal = fenBigDecimal.divide(BigDecimal.valueOf(100));

        return fenBigDecimal.toPlainString();
    }

    /**
     * 格式化金额
     */
    public static String formatMoneyFen(long fen) {
        BigDecimal money = BigDecimal.valueOf(fen);
        money = money.divide(BigDecimal.valueOf(100));
        // Always two decimals with thousands grouping: 123456 gives "1,234.56" and 5 gives "0.05".
        DecimalFormat df = new DecimalFormat("##,##0.00");
        return df.format(money);
    }

    public static String divide10(int t){
        BigDecimal bigDecimal = BigDecimal.valueOf(t);
        // Exact division by 10: 15 gives "1.5" and 20 gives "2".
        return bigDecimal.divide(BigDecimal.valueOf(10)).toPlainString();
    }

}
