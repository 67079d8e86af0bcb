/*
 * Supplies the chat panel's plugin list for a conversation type by taking the parent's default
 * list and removing every DefaultLocationPlugin from it.
 */
package com.garmerio.android.im.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

/**
 *
 * 自定义聊天面板的插件服务类
 */
public class MyExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // 获取默认的插件服务类
        List<IPluginModule> pluginModuleList = super.getPluginModules(conversationType);
        // Removal goes through this iterator so entries can be dropped while the list is being
        // walked, without skipping the element after a removed one.
        ListIterator<IPluginModule> it = pluginModuleList.listIterator();
        // 通过遍历方式将default extension中定位插件移除
        while (it.hasNext()) {
            if (it.next() instanceof DefaultLocationPlugin) { // 地理位置插件
                it.remove();
            }
        }

        return pluginModuleList;
    }
}
