package com.sohu.shdataanalysis.anr;

/**
 * Description 常量
 */
public class AnrConstant {
    /**
     *  当前线程名称前缀
     */
    public static final String threadNamePrefix="ANR-->  ThreadName: ";
}
