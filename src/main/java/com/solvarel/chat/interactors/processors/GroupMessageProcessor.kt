package com.solvarel.chat.interactors.processors

/** Processor of group chat messages; the app component only declares its provider. */
class GroupMessageProcessor
