/*
 * Holds live-room state for the UI as LiveData: the current red packet, fan-group detail and
 * membership, the room's gift lists and the user's balance. Fetch methods send requests, either
 * through RedPacketRepository or straight to OkGoUtil, and their success callbacks write into
 * these LiveData. Failure callbacks are empty, so a field keeps its previous value when a request
 * fails. The gift-list callbacks share the one Entity_GiftList held in giftList: each fills its
 * own list and sets the object again so observers are told. Incoming red packets go through
 * addRedPacket, which drops status "-1" and repeats of the current id before publishing.
 */
package com.garmerio.android.ui.universe.live.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.event.EventBusCode;
import com.garmerio.android.common.net.BaseResponseT;
import com.garmerio.android.entity.dynamic.Entity_Gift;
import com.garmerio.android.entity.live.Entity_FansGroupDetail;
import com.garmerio.android.entity.live.Entity_GiftList;
import com.garmerio.android.entity.live.Entity_RedPacket;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.dynamic.Request_rewardGiftBag;
import com.garmerio.android.utils.net.request.dynamic.Request_rewardGiftList;
import com.garmerio.android.utils.net.request.login.Request_getUserCenterInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RedPacketViewModel extends ViewModel {
    private MutableLiveData<Integer> countTime = new MutableLiveData<>();
    private MutableLiveData<Boolean> isFansGroup = new MutableLiveData<>();//用户是否为粉丝团成员
    private MutableLiveData<Entity_RedPacket> currentRedPacket = new MutableLiveData<>();//当前活跃的红包
    private MutableLiveData<Entity_FansGroupDetail> fansGroupDetail = new MutableLiveData<>();

    /**
     * Seeded with an empty Entity_GiftList in the constructor. Later fetches change that object in
     * place instead of replacing it.
     */
    private MutableLiveData<Entity_GiftList> giftList = new MutableLiveData<>();//当前房间礼物列表
    /**
     * Which balance is stored depends on roomRole: 2 gives the integral, 3 gives the coin value,
     * and any other role gives the money value.
     */
    private MutableLiveData<String> totalMoney = new MutableLiveData<>();//余额数据
    public MutableLiveData<Integer> getCountTime() {
        return countTime;
    }

    /**
     * Replaces the LiveData object itself. Observers still attached to the old object get no
     * further updates from this view model, because the fetch methods write to the field.
     */
    public void setCountTime(MutableLiveData<Integer> countTime) {
        this.countTime = countTime;
    }

    public MutableLiveData<Entity_FansGroupDetail> getFansGroupDetail() {
        return fansGroupDetail;
    }

    public void setFansGroupDetail(MutableLiveData<Entity_FansGroupDetail> fansGroupDetail) {
        this.fansGroupDetail = fansGroupDetail;
    }

    public MutableLiveData<Entity_RedPacket> getCurrentRedPacket() {
        return currentRedPacket;
    }

    public void setCurrentRedPacket(MutableLiveData<Entity_RedPacket> currentRedPacket) {
        this.currentRedPacket = currentRedPacket;
    }

    /**
     * Created in the constructor; only getRedPacket and fetchFanGroupDetail use it.
     */
    private RedPacketRepository redPacketRepository;

    public MutableLiveData<Entity_GiftList> getGiftList() {
        return giftList;
    }

    public void setGiftList(MutableLiveData<Entity_GiftList> giftList) {
        this.giftList = giftList;
    }

    /**
     * postValue applies the empty list later on the main thread, not at once, so
     * giftList.getValue() can still be null right after construction.
     */
    public RedPacketViewModel(){
        redPacketRepository = new RedPacketRepository();
        giftList.postValue(new Entity_GiftList());
    }
    /**
     * Publishes a red packet unless a filter below rejects it. It uses setValue, so it must run on
     * the main thread.
     */
    public void addRedPacket(Entity_RedPacket redPacket){
        if(TextUtils.equals(redPacket.getStatus(),"-1")){//状态为-1的红包不处理
            return;
        }
        // The duplicate check compares ids only. A packet with the current id is dropped even if
        // its status or time has changed.
        if(currentRedPacket.getValue()!=null){
            if(TextUtils.equals(currentRedPacket.getValue().getId(),redPacket.getId())){//同一个红包不重复处理
                return;
            }
        }
        // The passed object is changed in place. For example, a second of "15" becomes "45". A
        // second that is not a decimal integer makes parseInt throw NumberFormatException here.
        if(redPacket.inCountDown()){//倒计时中的红包多加30秒
            redPacket.setSecond(Integer.parseInt(redPacket.getSecond())+30+"");
        }
        currentRedPacket.setValue(redPacket);
    }

    public MutableLiveData<String> getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(MutableLiveData<String> totalMoney) {
        this.totalMoney = totalMoney;
    }

    public MutableLiveData<Boolean> getIsFansGroup() {
        return isFansGroup;
    }

    public void setIsFansGroup(MutableLiveData<Boolean> isFansGroup) {
        this.isFansGroup = isFansGroup;
    }

    /**
     * Only a successful response with non-null data reaches addRedPacket; anything else leaves
     * currentRedPacket unchanged.
     */
    public void getRedPacket(String roomId) {
        redPacketRepository.getRedPacket(roomId, new OnNetResponseListener<BaseResponseT<Entity_RedPacket>>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, BaseResponseT<Entity_RedPacket> data) {
                if (isSucess && data != null && data.getData() != null) {
                    Log.e("1111",new Gson().toJson(data));
                    addRedPacket(data.getData());
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }

    /**
     * Both LiveData are posted from the same payload, so the detail and the membership flag stay
     * in step after each successful fetch. postValue lets the callback run on any thread.
     */
    public void fetchFanGroupDetail(String roomId) {
        redPacketRepository.getFansGroupDetail(roomId, new OnNetResponseListener<BaseResponseT<Entity_FansGroupDetail>>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, BaseResponseT<Entity_FansGroupDetail> data) {
                if (isSucess && data != null && data.data != null) {
                    fansGroupDetail.postValue(data.data);
                   isFansGroup.postValue(data.data.isRoomFans());
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }

    /**
     * Fires four separate requests: regular gifts (type 0), fan-group gifts (type 1), the gift
     * bag, and the user-center info for the balance. Their responses can arrive in any order, and
     * each writes only its own part.
     */
    public void fetchGiftList(int roomRole,String roomId) {
        Request_rewardGiftList giftListReq = new Request_rewardGiftList();
        // A roomRole of 2 maps to "liveRoom" and 3 to "chatRoom". Any other role leaves the gift
        // type unset on the request.
        if (roomRole == 2) {
            giftListReq.setGiftType("liveRoom");
        } else if (roomRole == 3) {
            giftListReq.setGiftType("chatRoom");
        }
        giftListReq.setType(0);
        OkGoUtil.getInstance().sendRequest(giftListReq, new OnNetResponseListener<BaseResponseT<List<Entity_Gift>>>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, BaseResponseT<List<Entity_Gift>> data) {
                // The success check here is on isSucess only. setValue below requires this
                // listener to run on the main thread.
                if (isSucess) {
                    // Changes the shared Entity_GiftList and sets the same object back. LiveData
                    // still notifies observers when the same instance is set again, so the other
                    // two lists stay intact.
                    Entity_GiftList giftListValue = giftList.getValue();
                    giftListValue.setGiftList(data.getData());
                    giftList.setValue(giftListValue);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });

        Request_rewardGiftList fansGroupReq = new Request_rewardGiftList();
        if (roomRole == 2) {
            fansGroupReq.setGiftType("liveRoom");
        } else if (roomRole == 3) {
            fansGroupReq.setGiftType("chatRoom");
        }
        // Uses the same role-to-giftType mapping; type 1 selects the fan-group gifts, which fill a
        // separate list.
        fansGroupReq.setType(1);
        OkGoUtil.getInstance().sendRequest(fansGroupReq, new OnNetResponseListener<BaseResponseT<List<Entity_Gift>>>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, BaseResponseT<List<Entity_Gift>> data) {
                if (isSucess) {
                    Entity_GiftList giftListValue = giftList.getValue();
                    giftListValue.setFansGroupGiftList(data.getData());
                    giftList.setValue(giftListValue);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });

        // The bag request has no type field; its result fills only the bag list.
        Request_rewardGiftBag giftBagReq = new Request_rewardGiftBag();
        if (roomRole == 2) {
            giftBagReq.setGiftType("liveRoom");
        } else if (roomRole == 3) {
            giftBagReq.setGiftType("chatRoom");
        }
        OkGoUtil.getInstance().sendRequest(giftBagReq, new OnNetResponseListener<BaseResponseT<List<Entity_Gift>>>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, BaseResponseT<List<Entity_Gift>> data) {
                if (isSucess) {
                    Entity_GiftList giftListValue = giftList.getValue();
                    giftListValue.setGiftBagList(data.getData());
                    giftList.setValue(giftListValue);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });

        // Same user-center request and handling as fetchMoney.
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class,new Request_getUserCenterInfo(UserInstance.getInstance().getUid()), new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                if (isSucess&&data!=null) {
                    // The user info is saved before the event is posted, so a handler of that
                    // event that reads UserInstance finds the new data.
                    UserInstance.getInstance().saveUserInfo(data);
                    EventBus.getDefault().post(new EventBusCode(103));
                    // For example, roomRole 2 shows getCurrentIntegral, 3 shows getCurrentCoin,
                    // and 1 falls to getCurrentMoney.
                    if (roomRole == 2) {
                        totalMoney.setValue(data.getCurrentIntegral());
                    } else if (roomRole == 3) {
                        totalMoney.setValue(data.getCurrentCoin());
                    }else{
                        totalMoney.setValue(data.getCurrentMoney());
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }

    /**
     * Re-fetches only the gift bag, using the same role mapping as fetchGiftList. The regular and
     * fan-group lists are left as they were.
     */
    public void refreshBag(int roomRole,String roomId) {
        Request_rewardGiftBag giftBagReq = new Request_rewardGiftBag();
        if (roomRole == 2) {
            giftBagReq.setGiftType("liveRoom");
        } else if (roomRole == 3) {
            giftBagReq.setGiftType("chatRoom");
        }
        // Writes back into the shared Entity_GiftList, so it depends on giftList already holding
        // that object.
        OkGoUtil.getInstance().sendRequest(giftBagReq, new OnNetResponseListener<BaseResponseT<List<Entity_Gift>>>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, BaseResponseT<List<Entity_Gift>> data) {
                if (isSucess) {
                    Entity_GiftList giftListValue = giftList.getValue();
                    giftListValue.setGiftBagList(data.getData());
                    giftList.setValue(giftListValue);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }

    /**
     * Refreshes the balance on its own, with the same request, saving, event and role-based choice
     * that fetchGiftList ends with.
     */
    public void fetchMoney(int roomRole) {
        OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class,new Request_getUserCenterInfo(UserInstance.getInstance().getUid()), new OnNetResponseListener<Entity_UserCenter>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_UserCenter data) {
                // A failed request or a null body leaves totalMoney and the saved user info
                // unchanged.
                if (isSucess&&data!=null) {
                    UserInstance.getInstance().saveUserInfo(data);
                    EventBus.getDefault().post(new EventBusCode(103));
                    if (roomRole == 2) {
                        totalMoney.setValue(data.getCurrentIntegral());
                    } else if (roomRole == 3) {
                        totalMoney.setValue(data.getCurrentCoin());
                    }else{
                        totalMoney.setValue(data.getCurrentMoney());
                    }
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }
}
