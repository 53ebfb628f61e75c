package com.pelnemex.interfaces;

/**BaseView抽取，MVP模块的通用流程共性*/
public interface IBaseView {
    /**将通用的操作抽取到BaseView接口中*/
    void showErrMsg(String msg);//请求出现异常
}
