/*
 * Dagger graph that injects one ChannelLayout. Its builder takes a channel id and gives either the
 * full component from build() or its BaseComponent from buildBase().
 */
package com.solvarel.di;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.content.channel.ChannelLayout;

public interface ChannelComponent extends VeonComponent, BaseComponent {

    void inject(ChannelLayout layout);

    interface Builder extends com.solvarel.common.di.components.VeonComponentBuilder<ChannelComponent> {

        Builder channelId(String channelId);

        ChannelComponent build();

        BaseComponent buildBase();
    }
}
