/*
 * Response wrapping the server's download URL in a nested data object.
 */
package com.teltebex.lili.bean.response;

public class DownloadResponse extends BaseResponse {

    /**
     * data :
     * downUrl 访问链接地址
     */
    private static final long serialVersionUID = -6711803801835035443L;
    public DownloadData      data;

    public class DownloadData {
        public String    downUrl;
    }

}
