package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.DepositData;

import java.util.List;

public class DepositRecordResponse extends BaseResponse {

    /**
     * "data":[
     {
     timeMills long 时间戳
     count String 提现金额（分）
     bankCardId String 银行卡ID
     id long 提现记录ID
     abrCode String 银行编号
     accountType String 提现的账号类型
     state int 状态 0 成功（提交），1 失败
     bankName String 银行名称
     msg String 描述消息
     cardNo String 银行卡号
     openName String 对于银行的开户名称
     name String 提现账号姓名
     reason String 失败原因
     beanNum int 消耗喱喱豆
     */
    private static final long serialVersionUID = -8600531194388718167L;
    /**
     * Amounts are in fen per the note above, so "1000" means 10 yuan; state 0 is success, 1
     * failure.
     */
    public List<DepositData> data;
}
