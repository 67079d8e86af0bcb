// A system configuration item (hobby, position … choices).
package com.garmerio.android.entity.userinfo.edit_userifo;

/**
 * 系统配置项: remark is the text shown; select marks a chosen item.
 */
public class Entity_Config {

    private String id;
    private String remark;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
