package com.solvarel.xmpp.model;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\0*\n\b\0\u0010\u0001 \u0001*\u00020\u00022\u00020\u0003J\u000f\u0010\u0004\u001a\u0004\u0018\u00018\0H&\u00a2\u0006\u0002\u0010\u0005\u00a8\u0006\u0006", d2 = {
        "Lcom/solvarel/xmpp/model/ExtensionMapper;", "T", "Lcom/solvarel/xmpp/model/Extension;", "", "toExtension", "()Lcom/solvarel/xmpp/model/Extension;", "xmpp"})
public interface ExtensionMapper<T extends Extension> {

    T toExtension();
}
