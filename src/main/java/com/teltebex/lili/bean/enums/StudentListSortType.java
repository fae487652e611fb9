/*
 * Student list sort orders, each carrying the int code sent to the server.
 */
package com.teltebex.lili.bean.enums;

public enum StudentListSortType {
    SORT_BY_LETTER(1),
    SORT_BY_ADD_TIME(2);

    public int serverValue;

    StudentListSortType(int serverValue){
        this.serverValue = serverValue;
    }
}
