package com.sohu.shdataanalysis.anr.collector;

/**
 * Description 堆栈记录器接口
 */
public interface Collector {
    //记录堆栈信息
    void recordTrace(String trace);
    //采样-收集调用栈
    String[] collectStackTraces();
}
