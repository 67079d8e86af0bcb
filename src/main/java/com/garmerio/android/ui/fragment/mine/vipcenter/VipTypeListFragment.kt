/*
 * Shows one VIP tier page whose look and data depend on the "Type" argument ("money", "integral"
 * or "coin"). onViewCreated reads the type first, then styles the header, tab and progress bar and
 * sets the text colour. It also shows the user held by UserInstance and wires a three-column
 * privilege grid. Finally fetchPrivilege requests the privileges for that type and updates the
 * shared privileges list in place, along with the score text, level image and progress. Tapping a
 * grid item opens PrivilegeDetailDialog with that privilege.
 */
package com.garmerio.android.ui.fragment.mine.vipcenter

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.garmerio.android.R
import com.garmerio.android.adapter.mine.decorate.VipPrivilegeAdapter
import com.garmerio.android.base.BaseFragment
import com.garmerio.android.common.net.BaseResponseT
import com.garmerio.android.common.widget.AvatarWidget
import com.garmerio.android.entity.live.Entity_Privilege
import com.garmerio.android.entity.mine.Entity_PrivilegeList
import com.garmerio.android.ui.fragment.mine.vipcenter.dialog.PrivilegeDetailDialog
import com.garmerio.android.utils.UserInstance
import com.garmerio.android.utils.glide.GlideUtil
import com.garmerio.android.utils.net.OkGoUtil
import com.garmerio.android.utils.net.request.mine.Request_VipPrivilege
import com.garmerio.android.utils.net.response.OnNetResponseListener

class VipTypeListFragment : BaseFragment(), OnItemClickListener {

    companion object {

        /**
         * The caller's Bundle becomes the arguments as-is and should carry a "Type" string, which
         * onViewCreated reads.
         */
        fun newInstance(bundle: Bundle): VipTypeListFragment {
            val fragment = VipTypeListFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * The adapter displays this same list instance, so fetchPrivilege mutates it in place instead
     * of replacing it, and onItemClick indexes it by adapter position.
     */
    private val privileges = ArrayList<Entity_Privilege>()
    lateinit var adapter: BaseQuickAdapter<Entity_Privilege, BaseViewHolder>
    /**
     * Assigned at the start of onViewCreated, before fetchPrivilege uses it for the request and
     * for the "integral" check.
     */
    private lateinit var type:String

    override fun getContentViewId(): Int = R.layout.fragment_vip_type_list

    override fun onResume() {
        super.onResume()

    }

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments!!
        // A missing key yields "", which matches no branch below, so the layout's default
        // drawables stay in place.
        type = args.getString("Type", "")

        // As an ARGB int, -1 is opaque white (Color.WHITE). It stays the text colour for "money"
        // and for unmatched types.
        var textColor = -1
        when (type) {
            "money" -> {
                requireView().findViewById<LinearLayout>(R.id.ll_tab)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.bg_vip_type1_tab))
                requireView().findViewById<ConstraintLayout>(R.id.ll_header)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.bg_vip_type1))
                requireView().findViewById<ProgressBar>(R.id.progress_level)
                    .progressDrawable = resources.getDrawable(R.drawable.bg_vip_level_type1_progress)
            }

            "integral" -> {
                // Hidden for "integral", which is also why fetchPrivilege skips loading a level
                // image for that type.
                requireView().findViewById<ImageView>(R.id.img_level).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.ll_header)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.bg_vip_type2))
                requireView().findViewById<LinearLayout>(R.id.ll_tab)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.bg_vip_type2_tab))
                textColor = Color.parseColor("#e3845b")
                requireView().findViewById<ProgressBar>(R.id.progress_level)
                    .progressDrawable =
                    resources.getDrawable(R.drawable.bg_vip_level_type2_progress)
            }

            "coin" -> {
                requireView().findViewById<ConstraintLayout>(R.id.ll_header)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.bg_vip_type3))
                requireView().findViewById<LinearLayout>(R.id.ll_tab)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.bg_vip_type3_tab))
                textColor = Color.parseColor("#a47800")
                requireView().findViewById<ProgressBar>(R.id.progress_level)
                    .progressDrawable =
                    resources.getDrawable(R.drawable.bg_vip_level_type3_progress)
            }

        }

        adapter = VipPrivilegeAdapter(R.layout.item_vip_privilege, privileges)
        // Three columns, so for example seven privileges fill rows of 3, 3 and 1.
        requireView().findViewById<RecyclerView>(R.id.privilegeList).layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.privilegeList).adapter = adapter

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        // The avatar and nickname come from the user held by UserInstance, not from the privilege
        // response.
        val connect = UserInstance.getInstance().readUserInfo()
        requireView().findViewById<AvatarWidget>(R.id.avatar).setUser(connect)
        requireView().findViewById<TextView>(R.id.tv_name).text = connect.nickName

        // Applies the per-type colour chosen above to both the name and the score text.
        requireView().findViewById<TextView>(R.id.tv_name).setTextColor(textColor)
        requireView().findViewById<TextView>(R.id.tv_level_score).setTextColor(textColor)

        adapter.setOnItemClickListener(this)

        // 请求数据
        fetchPrivilege()
    }

    /**
     * The position maps straight into privileges because that list is the adapter's data.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        bundle.putSerializable("data", privileges[position])
        PrivilegeDetailDialog.newInstance(bundle).show(childFragmentManager, "PrivilegeDetailDialog")
    }

    private fun fetchPrivilege() {
        OkGoUtil.getInstance().sendRequest(
            Request_VipPrivilege(type),
            object : OnNetResponseListener<BaseResponseT<Entity_PrivilegeList>> {
                override fun onResponseSucess(
                    isSucess: Boolean,
                    code: Int,
                    msg: String?,
                    data: BaseResponseT<Entity_PrivilegeList>?
                ) {
                    // The response can arrive after the view is destroyed, and requireView would
                    // then throw, so the callback returns early.
                    if (view == null) return
                    if (isSucess && data != null && data.data != null) {
                        // Clearing before adding means a repeated fetch replaces the items rather
                        // than appending duplicates.
                        privileges.clear()
                        privileges.addAll(data.data!!.privilegeList)
                        adapter.notifyDataSetChanged()

                        requireView().findViewById<TextView>(R.id.tv_level_score).text = data.data!!.scoreDesc

                        if (!TextUtils.equals(type, "integral")) {
                            val banner_bg = requireView().findViewById<ImageView>(R.id.img_level)
                            GlideUtil.setVipLevel(banner_bg, data.data!!.levelName)
                        }

                        // scoreRate arrives as a string and is turned into a 0 to 100 progress
                        // only when it parses as a number.
                        val scoreRate = data.data!!.scoreRate
                        // scoreRate is a fraction; skip values that are not numbers
                        val rateValue = scoreRate.toFloatOrNull()
                        if (rateValue != null) {
                            // The value is scaled by 100 and truncated: "0.359" gives 35.9 and
                            // then 35, and "1" gives 100. ProgressBar clamps values outside its
                            // range.
                            val rate = (rateValue * 100).toInt()
                            requireView().findViewById<ProgressBar>(R.id.progress_level).progress = rate
                        }
                    }
                }

                // Failures are ignored, so the grid keeps whatever items it already had, which is
                // empty on the first load.
                override fun onResponseFail(code: Int, msg: String?) {

                }
            })
    }

}
