/*
 * Empty class declaring no fields, methods or supertypes beyond Object.
 */
package com.brimeza.qiangge.brimeza.activity.others;

public class UMShareAcitivty {
}
