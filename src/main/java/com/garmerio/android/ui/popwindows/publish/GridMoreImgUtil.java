/*
 * Manages a 3-column grid of picked images holding at most maxPicNum real entries plus a trailing
 * add placeholder marked by resId -1. The constructor registers this object for the activity's
 * results and wires the adapter's item and child clicks to a ChoosePictureImage callback: tapping
 * the placeholder asks it to choose, tapping a real image asks it to preview, and a delete button
 * asks it to delete. A picker result arrives in onActivityResult, becomes an Entity_ImgInfo in
 * onSelectFile and is appended by setRealData, which keeps the placeholder last while room
 * remains. Callers read the data back through getPicFiles, getPicIds or getRealDataNum.
 */
package com.garmerio.android.ui.popwindows.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.base.OnActivityResultListener;
import com.garmerio.android.common.util.ToastUtils;
import com.garmerio.android.utils.L;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GridMoreImgUtil implements Pop_SelectPic.OnPhotoSelectListener, OnItemClickListener, OnActivityResultListener, OnItemChildClickListener {
    protected Adapter_PicVideo adapterImgs;
    protected RecyclerView gridView;
    protected String CompressPath;
    protected Entity_ImgInfo entityImgInfo;
    protected Pop_SelectPic popSelectPic;
    protected List<Entity_ImgInfo> entityImgInfos;
    /**
     * The activity is held weakly, and every mContext.get() call expects it to still be alive.
     */
    protected WeakReference<BaseActivity> mContext;
    /**
     * Upper bound on real entries that setRealData compares against, so change it before adding
     * data.
     */
    protected int maxPicNum = 9;
    private OnGridItemClickListener onGridItemClickListener;
    private ChoosePictureImage choosePictureImage;

    public GridMoreImgUtil(RecyclerView gridView, BaseActivity context) {
        mContext = new WeakReference<>(context);
        // The activity forwards its results here, which is how picker selections reach
        // onActivityResult.
        context.setOnActivityResultListeners(this);
        this.gridView = gridView;
        Objects.requireNonNull(gridView, "gridView不能为空");
        initGridView();
    }

    private void initGridView() {
        // The adapter shares entityImgInfos, so every change to that list needs a notify call
        // before the grid redraws.
        gridView.setLayoutManager(new GridLayoutManager(mContext.get(), 3));
        entityImgInfos = new ArrayList<>();
        adapterImgs = new Adapter_PicVideo(entityImgInfos, mContext.get());
        gridView.setAdapter(adapterImgs);
        adapterImgs.setOnItemClickListener(this);
        adapterImgs.setOnItemChildClickListener(this);
    }

    /**
     * Appends the placeholder, creating it once and reusing that same instance afterwards.
     * isClearAll true empties the list first, which leaves a grid with only the add cell. The grid
     * stays empty until a caller invokes this.
     */
    public void setEmptyView(boolean isClearAll) {
        if (entityImgInfo == null) {
            entityImgInfo = new Entity_ImgInfo();
            entityImgInfo.setResId(-1);
            entityImgInfo.setUrlId("res:ic_camera");
        }
        if (isClearAll) {
            entityImgInfos.clear();
        }
        entityImgInfos.add(entityImgInfo);
        adapterImgs.notifyDataSetChanged();


    }

    /**
     * 设置真实数据，不包括占位图
     *
     * @param entityLoadPicInfo
     */
    public void setRealData(Entity_ImgInfo entityLoadPicInfo) {
        if (entityLoadPicInfo == null) {
            return;
        }
        if (this.entityImgInfos == null) {
            this.entityImgInfos = new ArrayList<>();
        }
        // Full check: with maxPicNum 9, a list of 9 or more entries whose item at index 8 is real
        // already holds the limit, so the new entry is dropped.
        if (this.entityImgInfos.size() > maxPicNum - 1) {
            if (this.entityImgInfos.get(maxPicNum - 1).getResId() != -1) {
                return;
            }
        }

        // The trailing placeholder is removed so that the new entry takes its place.
        if (this.entityImgInfos.size() > 0 && this.entityImgInfos.get(this.entityImgInfos.size() - 1).getResId() == -1) {
            this.entityImgInfos.remove(this.entityImgInfos.size() - 1);
            adapterImgs.notifyDataSetChanged();
        }
        this.entityImgInfos.add(entityLoadPicInfo);
        adapterImgs.notifyDataSetChanged();
        // The placeholder is re-added only while room remains. For example, 8 real entries plus
        // the placeholder become 9 real entries, 9 is not below 9, so no add cell appears and the
        // next call returns at the full check.
        if (this.entityImgInfos.size() < maxPicNum) {
            setEmptyView(false);
        }
    }

    /**
     * 获取死数据集合字符串，逗号分割
     *
     * @return
     */
    public String getPicIds() {
        // Joins the resId of every real entry with commas and trims the final comma. Entries from
        // onSelectFile all carry resId 1, so two picked files give "1,1", and a list with no real
        // entries gives "".
        String picIds = "";
        if (this.entityImgInfos != null) {
            for (int i = 0; i < this.entityImgInfos.size(); i++) {
                if (this.entityImgInfos.get(i).getResId() != -1) {
                    picIds += this.entityImgInfos.get(i).getResId() + ",";
                }
            }
            if (!TextUtils.isEmpty(picIds) && picIds.endsWith(",")) {
                picIds = picIds.substring(0, picIds.length() - 1);
            }
        }
        return picIds;
    }

    /**
     * 获取文件集合
     *
     * @return
     */
    public List<File> getPicFiles() {
        // Returns null for an empty list but an empty list when only the placeholder is present,
        // so callers see either result when nothing is picked.
        List<File> fileList = null;
        if (entityImgInfos != null && entityImgInfos.size() > 0) {
            fileList = new ArrayList<>();
            for (int i = 0; i < this.entityImgInfos.size(); i++) {
                if (this.entityImgInfos.get(i).getResId() != -1) {
                    fileList.add(this.entityImgInfos.get(i).getFile());
                }
            }

        }
        return fileList;
    }

    /**
     * 可以删除占位图，也可以删除真实数据
     *
     * @param position
     */
    public void removeData(int position) {
        if (position > -1 && adapterImgs != null && entityImgInfos != null && entityImgInfos.size() > position) {
            entityImgInfos.remove(position);
            adapterImgs.notifyDataSetChanged();
        }
        // After a removal, a list whose last item is real gets the placeholder appended. For
        // example, 9 real files minus one become 8 plus the add cell, and removing the placeholder
        // from [a, add] brings it back. A list that has become empty stays empty.
        if (this.entityImgInfos.size() > 0 && this.entityImgInfos.get(this.entityImgInfos.size() - 1).getResId() != -1) {
            setEmptyView(false);
            adapterImgs.notifyDataSetChanged();
        }
    }

    /**
     * 获取真实数据个数
     */
    public int getRealDataNum() {
        if (entityImgInfos != null && entityImgInfos.size() > 0) {
            int listSize = this.entityImgInfos.size();
            // Only the last item is checked, which relies on the placeholder being kept in last
            // place.
            if (this.entityImgInfos.get(listSize - 1).getResId() == -1) {
                return listSize - 1;
            } else {
                return listSize;
            }
        }
        return 0;
    }

    public int getMaxPicNum() {
        return maxPicNum;
    }

    public void setMaxPicNum(int maxPicNum) {
        this.maxPicNum = maxPicNum;
    }

    public String getCompressPath() {
        try {
            // Uses the app-specific external directory CompressImage and creates it when it is
            // missing; any exception is swallowed and the previously stored CompressPath is
            // returned.
            File file_cache = mContext.get().getExternalFilesDir("CompressImage");
            if (file_cache == null || !file_cache.exists())
                file_cache.mkdirs();
            CompressPath = file_cache.getAbsolutePath();
        } catch (Exception e) {
        }
        return CompressPath;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Entity_ImgInfo entityLoadPicInfo = adapterImgs.getItem(position);
        // A real entry opens a preview at its position, while the placeholder starts a new choice;
        // without a ChoosePictureImage nothing happens.
        if (entityLoadPicInfo.getResId() != -1) {
            if (choosePictureImage != null) {
                choosePictureImage.preview(position);
            }
            return;
        }

        if (choosePictureImage != null) {
            choosePictureImage.choose();
        }
    }

    public void setChoosePictureImage(ChoosePictureImage choosePictureImage) {
        this.choosePictureImage = choosePictureImage;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only iv_delete_file is registered as a child click, so this is a delete request for that
        // position; the removal itself is left to the callback, for example through removeData.
        if (choosePictureImage != null) {
            choosePictureImage.delete(position);
        }
    }

    public interface ChoosePictureImage {
        /**
         * 预览图片
         *
         * @param position
         */
        void preview(int position);

        /**
         * 删除图片
         *
         * @param position
         */
        void delete(int position);

        /**
         * 选择图片
         */
        void choose();

    }

    /**
     * 选择图片的回调
     *
     * @param isPic     是否是图片
     * @param isSucess  是否成功
     * @param imagePath
     */
    @Override
    public void onSelectFile(boolean isPic, boolean isSucess, File imagePath) {
        // Wraps the picked file as a real entry; resId 1 only marks it as not being the
        // placeholder.
        Entity_ImgInfo entityLoadPicInfo = new Entity_ImgInfo();
        entityLoadPicInfo.setFile(imagePath);
        entityLoadPicInfo.setResId(1);
        setRealData(entityLoadPicInfo);
    }

    public void setOnGridItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * Opens the gallery with a camera button, in single-selection mode and with compression on, so
     * the result carries a compressed path; the activity returns it with
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPicFromPhoto() {
        PictureSelector.create(mContext.get())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true) // 相机按钮
                .cameraFileName(".png")
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)// 隐藏底部编辑框
                .freeStyleCropEnabled(true) // 图片裁剪时可供移动
                .circleDimmedLayer(false) // 设置隐藏圆形头像
                .showCropFrame(true) // 显示裁剪规则
                .showCropGrid(true) // 显示裁剪网格
                .minimumCompressSize(100)// 小于 100kb 就不再去压缩
                .synOrAsy(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /*
  申请读写存储权限
  */
    private void checkPicPermiss() {
        // Asks for read and write storage permission and opens the gallery once it is granted; a
        // denial shows the refused permission names in a toast.
        Acp.getInstance(mContext.get())
                .request(
                        new AcpOptions.Builder()
                                .setPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                selectPicFromPhoto();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                Toa(permissions.toString() + "权限拒绝");
                            }

                        });
    }

    /**
     * 设置图片保存路径
     *
     * @return
     */
    private String getPath() {
        // Builds the Luban/image folder under external storage, creates it when needed, and
        // returns the path ending in a slash.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    protected void Toa(String content) {
        com.garmerio.android.common.util.ToastUtils.show(content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for CHOOSE_REQUEST is handled, and other request codes passed
        // on by the activity are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                // Only the first item's compressed path is used. A null path becomes an empty
                // path, whose File never exists, so the failure toast is shown.
                File file=new File(media.getCompressPath() == null ? "" : media.getCompressPath());
                L.i("file图片-----》",file.exists()+"");
                if (file.exists()) {
                    onSelectFile(true, true, file);
                }else{
                    Toa("获取图片失败");
                }
            }
        }

    }
}
