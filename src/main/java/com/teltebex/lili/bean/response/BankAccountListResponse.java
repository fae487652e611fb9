/*
 * Response carrying the user's bank accounts as a list under data.
 */
package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.BankAccount;

import java.util.List;

public class BankAccountListResponse extends BaseResponse {

    /**
     * [{"bankName":"wqeqw","code":0,"msg":"操作成功","id":2,"ctime":1462504400000,"openName":"ewqeqw","cardNo":"eqweq"},{"bankName":"dsds","code":0,"msg":"操作成功","id":3,"ctime":1462755600000,"openName":"dsds","cardNo":"dsds"}]
     */
    private static final long serialVersionUID = -4221785742258508634L;
    /**
     * Holds only the accounts; success or failure is read from the inherited code, not from
     * whether this list is empty.
     */
    public List<BankAccount> data;

}
