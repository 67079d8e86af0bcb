// The chat input's plugin module that IMManager registers. It is the im.plugin module (default plugins without
// location) plus this package's red-packet and money-transfer plugins in private chats.
package com.garmerio.android.plugin;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionModule extends com.garmerio.android.im.plugin.MyExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A copy, so the list handed back may be extended whatever the parent returns.
        List<IPluginModule> pluginModules = new ArrayList<>(super.getPluginModules(conversationType));
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            pluginModules.add(new RedPacketPlugin());
            pluginModules.add(new MoneyTransferPlugin());
        }
        return pluginModules;
    }
}
