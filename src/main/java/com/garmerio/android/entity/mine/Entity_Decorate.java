// A decoration (avatar frame, chat bubble/background, entry effect, home page …), also used as the section header
// rows of the decoration lists (headType).
package com.garmerio.android.entity.mine;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;

/**
 * 装扮. The flags isHave (owned), isBuy (can be bought; else obtained otherwise) and isDefault (worn) are
 * text, "0" meaning yes: after wearing/taking off the screens store "0"/"1" with setIsDefault, and a
 * bought item is marked with setIsHave("0").
 */
public class Entity_Decorate extends JSectionEntity implements Serializable {

    private static final String YES = "0";

    private String id;
    private String userDecorateInfoId;
    private String decorateName;
    private String decorateType;
    private String type;
    private String typeName;
    private String className;
    private String imgUrl;
    private String price;
    private String isHave;
    private String isBuy;
    private String isDefault;
    private boolean headType;

    @Override
    public boolean isHeader() {
        return headType;
    }

    public boolean getHeadType() {
        return headType;
    }

    public void setHeadType(boolean headType) {
        this.headType = headType;
    }

    public boolean isHave() {
        return YES.equals(isHave);
    }

    public void setIsHave(String isHave) {
        this.isHave = isHave;
    }

    public boolean isBuy() {
        return YES.equals(isBuy);
    }

    public boolean isDefault() {
        return YES.equals(isDefault);
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getId() {
        return id;
    }

    public String getUserDecorateInfoId() {
        return userDecorateInfoId;
    }

    public void setUserDecorateInfoId(String userDecorateInfoId) {
        this.userDecorateInfoId = userDecorateInfoId;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public String getDecorateType() {
        return decorateType;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getClassName() {
        return className;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }
}
