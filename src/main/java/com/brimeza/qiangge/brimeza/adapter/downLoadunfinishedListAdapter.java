package com.brimeza.qiangge.brimeza.adapter;

/**
 * The adapter type that the download fragment declares.
 */
public class downLoadunfinishedListAdapter {
}
