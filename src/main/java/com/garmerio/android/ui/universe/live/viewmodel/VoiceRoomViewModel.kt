/*
 * Holds a voice room's microphone status, whether the user is in the mic queue, and the current
 * queue members, each as LiveData that screens can read directly or observe with a lifecycle
 * owner. Each LiveData is created lazily with a starting value (false, false, an empty list), so
 * the getters can unwrap with !! before any setter has run. The setters use setValue, so they must
 * be called on the main thread, and they notify active observers at once.
 */
package com.garmerio.android.ui.universe.live.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.garmerio.android.common.entity.Entity_UserCenter

class VoiceRoomViewModel : ViewModel() {


    /**
     * Created on first access. Because a value is already set, a new observer gets the current
     * value as soon as its owner becomes active.
     */
    private val micQueueLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().also {
            it.value = false
        }
    }

    private val micStatusLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().also {
            it.value = false
        }
    }
    private val queueMembersLiveData: MutableLiveData<List<Entity_UserCenter>> by lazy {
        MutableLiveData<List<Entity_UserCenter>>().also {
            it.value = ArrayList()
        }
    }

    fun setMicStatus(status: Boolean) {
        micStatusLiveData.value = status
    }

    fun setQueueStatus(status: Boolean) {
        micQueueLiveData.value = status
    }

    fun setQueueMembers(members:List<Entity_UserCenter>){
        queueMembersLiveData.value = members
    }

    /**
     * Returns the list reference last passed to setQueueMembers, which starts as an empty
     * ArrayList.
     */
    fun getQueueMembers():List<Entity_UserCenter>{
        return queueMembersLiveData.value!!
    }

    fun getMicQueue(): Boolean {
        return micQueueLiveData.value!!
    }

    fun getMicStatus(): Boolean {
        return micStatusLiveData.value!!
    }

    /**
     * Binds only to the mic status. The owner must be non-null or !! throws, and the observer is
     * dropped automatically when the owner is destroyed.
     */
    fun observer(lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>) {
        micStatusLiveData.observe(lifecycleOwner!!, observer)
    }

    /**
     * Removes every mic-status observer registered with this owner, not just one.
     */
    fun removeObserver(lifecycleOwner: LifecycleOwner?) {
        micStatusLiveData.removeObservers(lifecycleOwner!!)
    }

    fun observerQueue(lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>) {
        micQueueLiveData.observe(lifecycleOwner!!, observer)
    }

    /**
     * Queue members have no removal helper here, so these observers end with the owner's
     * lifecycle.
     */
    fun observerMembers(lifecycleOwner: LifecycleOwner, observer: Observer<List<Entity_UserCenter>>) {
        queueMembersLiveData.observe(lifecycleOwner,observer)
    }

    /**
     * Clears every mic-queue observer tied to this owner, and the owner must be non-null.
     */
    fun removeQueueObserver(lifecycleOwner: LifecycleOwner?){
        micQueueLiveData.removeObservers(lifecycleOwner!!)
    }
}
