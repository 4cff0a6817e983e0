package com.solvarel.xmpp.providers;

import com.solvarel.xmpp.XmppConnection;
import com.solvarel.xmpp.model.Jid;

import io.reactivex.Single;

import kotlin.Metadata;

@Metadata(d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H&J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH&\u00a8\u0006\u000b", d2 = {"Lcom/solvarel/xmpp/providers/ConnectionInstanceProvider;", "", "getConnection", "Lio/reactivex/Single;", "Lcom/solvarel/xmpp/XmppConnection;", "initialize", "", "jid", "Lcom/solvarel/xmpp/model/Jid;", "resource", "", "xmpp"})
public abstract interface ConnectionSource
{
  public abstract Single<XmppConnection> getConnection();
  
  public abstract void initialize(Jid jid, String resource);
}
