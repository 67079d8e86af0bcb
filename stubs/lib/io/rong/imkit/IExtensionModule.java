// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.IExtensionModule), which Maven Central doesn't serve: a module that
// contributes plugins to the input bar's "+" panel.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
