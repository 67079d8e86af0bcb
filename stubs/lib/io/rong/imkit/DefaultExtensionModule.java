// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.DefaultExtensionModule), which Maven Central doesn't serve: the
// module registered at init; its plugin list is a fresh, editable list: pictures, and the location plugin (file and
// location sending are not rebuilt).
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new io.rong.imkit.plugin.ImagePlugin());
        plugins.add(new DefaultLocationPlugin());
        return plugins;
    }
}
