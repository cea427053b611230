package com.brimeza.qiangge.brimeza.model;

import java.io.Serializable;

/**
 * A download entry; nothing reads or writes its contents yet.
 */
public class downModel implements Serializable {
}
