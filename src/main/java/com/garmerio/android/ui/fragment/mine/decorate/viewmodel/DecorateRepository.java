/*
 * Groups the decoration network calls into static methods. Each method builds one request object,
 * fills in its parameters and passes it with the caller's listener to
 * OkGoUtil.getInstance().sendRequest. No state is kept between calls, and results and errors reach
 * the caller only through the OnNetResponseListener it supplies. Two of the methods pick between
 * two request classes with a boolean flag.
 */
package com.garmerio.android.ui.fragment.mine.decorate.viewmodel;

import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.mine.decorate.Request_DecorateBuy;
import com.garmerio.android.utils.net.request.mine.decorate.Request_DecorateHome;
import com.garmerio.android.utils.net.request.mine.decorate.Request_DecorateSet;
import com.garmerio.android.utils.net.request.mine.decorate.Request_DecorateTypeList;
import com.garmerio.android.utils.net.request.mine.decorate.Request_DecorateTypeMyList;
import com.garmerio.android.utils.net.request.mine.decorate.Request_DecorateTypes;
import com.garmerio.android.utils.net.request.mine.decorate.Request_DecorateUnSet;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

public class DecorateRepository {

    /**
     * 装扮首页
     * @param onNetResponseListener
     * @param <T>
     */
    public static <T> void getDecorateHome(OnNetResponseListener<T> onNetResponseListener) {
        Request_DecorateHome request=new Request_DecorateHome();
        // These calls use the two-argument sendRequest with no entity class, so the listener's
        // type parameter T is left to the caller.
        OkGoUtil.getInstance().sendRequest(request, onNetResponseListener);
    }

    /**
     * 频道下装扮列表 和 获取我的物品
     * @param type
     * @param isMy
     * @param onNetResponseListener
     * @param <T>
     */
    public static <T> void getDecorateList(String type,boolean isMy,OnNetResponseListener<T> onNetResponseListener) {
        // isMy switches only the request class: true sends Request_DecorateTypeMyList and false
        // sends Request_DecorateTypeList. Type and listener are passed the same way in both
        // branches.
        if (isMy){
            Request_DecorateTypeMyList request=new Request_DecorateTypeMyList();
            request.setType(type);
            OkGoUtil.getInstance().sendRequest(request, onNetResponseListener);
        }else{
            Request_DecorateTypeList request=new Request_DecorateTypeList();
            request.setType(type);
            OkGoUtil.getInstance().sendRequest(request, onNetResponseListener);
        }
    }

    /**
     * 装扮频道
     * @param onNetResponseListener
     * @param <T>
     */
    public static <T> void getDecorateTypes(OnNetResponseListener<T> onNetResponseListener) {
        Request_DecorateTypes request=new Request_DecorateTypes();
        OkGoUtil.getInstance().sendRequest(request, onNetResponseListener);
    }

    /**
     * 购买装扮
     * @param id
     * @param onNetResponseListener
     * @param <T>
     */
    public static <T> void buyDecorate(String id,OnNetResponseListener<T> onNetResponseListener) {
        Request_DecorateBuy request=new Request_DecorateBuy();
        request.setId(id);
        OkGoUtil.getInstance().sendRequest(request, onNetResponseListener);
    }
    /**
     * 佩戴 / 卸载装饰
     * @param decorateId
     * @param isWear
     * @param onNetResponseListener 请求回调
     * @param <T>
     */
    public static <T> void setDecorate(String decorateId,boolean isWear,OnNetResponseListener<T> onNetResponseListener) {
        // isWear true sends Request_DecorateSet and false sends Request_DecorateUnSet. Both put
        // decorateId into the userDecorateInfoId field, so the same id serves to wear and to
        // remove.
        if (isWear){
            Request_DecorateSet request=new Request_DecorateSet();
            request.setUserDecorateInfoId(decorateId);
            OkGoUtil.getInstance().sendRequest(request, onNetResponseListener);
        }else{
            Request_DecorateUnSet request=new Request_DecorateUnSet();
            request.setUserDecorateInfoId(decorateId);
            OkGoUtil.getInstance().sendRequest(request, onNetResponseListener);
        }
    }
}
