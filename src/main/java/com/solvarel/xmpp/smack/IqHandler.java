package com.solvarel.xmpp.smack;

import kotlin.Metadata;

import org.jivesoftware.smack.iqrequest.IQRequestHandler;

@Metadata(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", d2 = {"Lcom/solvarel/xmpp/smack/SmackIqRequestHandler;", "Lorg/jivesoftware/smack/iqrequest/IQRequestHandler;", "smackxmpp_release"})
public abstract interface IqHandler
  extends IQRequestHandler
{}
