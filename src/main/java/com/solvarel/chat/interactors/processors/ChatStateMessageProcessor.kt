package com.solvarel.chat.interactors.processors

/** Processor of the chat state (typing) notices of received messages; the app component only declares its provider. */
class ChatStateMessageProcessor
