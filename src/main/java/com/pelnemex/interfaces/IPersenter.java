/*
 * Generic presenter contract tied to one IBaseView subtype; attach the view first, detach it when
 * done.
 */
package com.pelnemex.interfaces;

/**BasePersenter抽取，使用泛型限定MVP模块的通用流程共性*/
public interface IPersenter<V extends IBaseView> {
    /**将通用的操作抽取到BasePersenter接口中*/
    void attchView(V view);//Ui传参进来，逻辑层需要中转有时候需要用
    void detachView();//释放资源，矫正生命周期
}
