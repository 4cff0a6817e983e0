package com.solvarel.xmpp.model;

import kotlin.Metadata;

@Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\"\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u00a6\u0002J\u000e\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00030\u0007H&J\u0011\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0003H\u00a6\u0002\u00a8\u0006\u000b", d2 = {"Lcom/solvarel/xmpp/model/XmppStanzaExtensions;", "", "get", "Lcom/solvarel/xmpp/model/Extension;", "extensionName", "Lcom/solvarel/xmpp/model/ExtensionName;", "getExtensions", "", "plusAssign", "", "extension", "xmpp"})
public interface XmppStanzaExtensions {
	Extension get(ExtensionName extensionName);

	java.util.Set<Extension> getExtensions();

	void plusAssign(Extension extension);
}
