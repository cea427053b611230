package com.brimeza.qiangge.brimeza.model;

import java.io.Serializable;

/**
 * A stored push message; Gson fills the fields. type is "webView", "audio" or "video".
 */
public class MsgBean implements Serializable {
    private String type;
    private String title;
    private String html;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getHtml() {
        return html;
    }
}
