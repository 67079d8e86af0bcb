/*
 * Manages a three-column photo grid. Its list holds the picked entries followed by an "add"
 * placeholder whose resId is -1. Tapping the placeholder opens a Pop_SelectPic chooser, which is
 * created on first use. Each chosen file comes back through onSelectFile, which wraps it with
 * resId 1 and passes it to setRealData. setRealData moves the placeholder behind the new entry
 * until maxPicNum real entries exist, so callers normally call setEmptyView first to show the
 * initial add cell.
 */
package com.garmerio.android.ui.popwindows.publish;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.dynamic.user_info.Adapter_MyVideo;
import com.garmerio.android.base.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GridMorePhotoUtil implements Pop_SelectPic.OnPhotoSelectListener, OnItemClickListener {

    protected WeakReference<BaseActivity> mContext ;
    protected RecyclerView gridView ;
    protected Adapter_MyVideo adapterImgs ;
    protected List<Entity_ImgInfo> entityImgInfos ;
    protected Entity_ImgInfo entityImgInfo ;
    /**
     * Upper bound on real entries; once it is reached, setRealData stops re-adding the
     * placeholder.
     */
    protected int maxPicNum = 9 ;
    protected Pop_SelectPic popSelectPic ;
    protected String CompressPath ;

    public GridMorePhotoUtil(RecyclerView gridView, BaseActivity context){
        mContext = new WeakReference<>(context);
        this.gridView = gridView ;
        Objects.requireNonNull(gridView,"gridView不能为空") ;
        initGridView() ;
    }

    private void initGridView(){
        gridView.setLayoutManager(new GridLayoutManager(mContext.get(),3)) ;
        entityImgInfos = new ArrayList<>() ;
        adapterImgs = new Adapter_MyVideo(entityImgInfos,mContext.get(), R.mipmap.ic_takephoto) ;
        gridView.setAdapter(adapterImgs);
        adapterImgs.setOnItemClickListener(this);
    }


    /**
     * The same placeholder instance is reused on every call. With isClearAll true the grid is
     * reset to just the add cell; with false the placeholder is appended after the existing
     * entries.
     */
    public void setEmptyView(boolean isClearAll){
        if(entityImgInfo == null){
            // resId -1 marks the "add" placeholder item
            entityImgInfo = new Entity_ImgInfo() ;
            entityImgInfo.setResId(-1);
            entityImgInfo.setUrlId("res:ic_camera") ;
        }
        if(isClearAll)
            entityImgInfos.clear();
        entityImgInfos.add(entityImgInfo);
        adapterImgs.notifyDataSetChanged();
    }


    public void setRealData(Entity_ImgInfo entityLoadPicInfo){
        if(entityLoadPicInfo != null){
            if(entityImgInfos == null)
                entityImgInfos = new ArrayList<>() ;
            // Full check: with maxPicNum 9 and nine real entries, index 8 holds a real entry and
            // the new one is ignored. If index 8 is the placeholder, the add goes ahead.
            if(entityImgInfos.size() > maxPicNum-1){
                if(entityImgInfos.get(maxPicNum-1).getResId() != -1)
                    return;
            }
            // The placeholder is removed first so the new entry lands before it rather than after
            // it.
            if(entityImgInfos.size() > 0){
               if(entityImgInfos.get(entityImgInfos.size()-1).getResId() == -1){
                   entityImgInfos.remove(entityImgInfos.size()-1) ;
                   adapterImgs.notifyDataSetChanged();
               }
            }
            entityImgInfos.add(entityLoadPicInfo) ;
            adapterImgs.notifyDataSetChanged();
            // With maxPicNum 9, adding the ninth real entry leaves size 9, so no placeholder is
            // re-added and the add cell disappears.
            if(entityImgInfos.size() < maxPicNum){
                setEmptyView(false);
            }
        }
    }


    /**
     * Joins the resId of each non-placeholder entry with commas, then strips trailing commas.
     * Since onSelectFile stores resId 1, two photos give "1,1" and an empty grid gives an empty
     * string.
     */
    public String getPicIds(){
        String resIds = "" ;
        if(entityImgInfos != null){
            for(int i = 0 ; i < entityImgInfos.size(); i++){
                if(entityImgInfos.get(i).getResId() != -1)
                    resIds += entityImgInfos.get(i).getResId() + "," ;
            }
            while (!TextUtils.isEmpty(resIds) && resIds.endsWith(",")){
                resIds = resIds.substring(0, resIds.length() - 1);
            }
        }
        return resIds ;
    }


    public void removeData(int position){
        if(position > -1 && adapterImgs != null){
            if(entityImgInfos != null && entityImgInfos.size() >position){
                entityImgInfos.remove(position) ;
                adapterImgs.notifyDataSetChanged();
            }
        }
    }


    /**
     * Only the last entry is checked for the placeholder, which matches the order setRealData
     * keeps.
     */
    public int getRealDataNum(){
        if(entityImgInfos != null && entityImgInfos.size() > 0){
            int num = entityImgInfos.size() ;
            if(entityImgInfos.get(num-1).getResId() == -1)
                return num-1;
            else
                return num ;
        }
        return 0 ;
    }


    public int getMaxPicNum() {
        return maxPicNum;
    }

    public void setMaxPicNum(int maxPicNum) {
        this.maxPicNum = maxPicNum;
    }


    /**
     * Resolves the activity's app-specific external directory CompressImage, creates it when
     * absent, and caches its absolute path. Any exception is swallowed, and the previously cached
     * value is returned instead.
     */
    public String getCompressPath(){
        try {
            File externalFilesDir = mContext.get().getExternalFilesDir("CompressImage");
            if(externalFilesDir == null || !externalFilesDir.exists())
                externalFilesDir.mkdirs() ;
            CompressPath = externalFilesDir.getAbsolutePath() ;
        }catch (Exception e){

        }
       return CompressPath ;
    }




    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_ImgInfo entityImgInfo = adapterImgs.getItem(position) ;
        // Taps on real entries are ignored; only the placeholder opens the chooser.
        if(entityImgInfo.getResId() != -1)
            return;
        if(popSelectPic == null){
            popSelectPic = new Pop_SelectPic(mContext.get()) ;
            popSelectPic.setOnPhotoSelectListener(this);
        }
        popSelectPic.show();
    }



    @Override
    public void onSelectFile(boolean isTakePic, boolean isPic, File file) {
        Entity_ImgInfo entity_imgInfo = new Entity_ImgInfo() ;
        entity_imgInfo.setFile(file);
        entity_imgInfo.setResId(1);
        setRealData(entity_imgInfo);
    }

    /**
     * Acts as a tap on the last cell, so it opens the chooser only while that cell is the
     * placeholder.
     */
    public void takePhoto(){
        if(adapterImgs != null){
            onItemClick(adapterImgs,null,adapterImgs.getItemCount()-1);
        }
    }

}
