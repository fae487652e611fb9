/*
 * Response listing a student's class records plus a max_num count from the server.
 */
package com.teltebex.lili.bean.response;

import com.teltebex.lili.bean.data.StudentClassRecord;

import java.util.List;

public class StudentClassRecordResponse extends BaseResponse {
    public List<StudentClassRecord> data;
    public int max_num;
}
