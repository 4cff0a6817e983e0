package com.solvarel.chat.push

/** Handler of chat pushes; the app component only declares its provider. */
class ChatPushHandler
