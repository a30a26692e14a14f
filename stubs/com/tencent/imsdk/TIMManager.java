// Stand-in for com.tencent.imsdk.TIMManager (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The conversation with peer, created empty on first use. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The other side's message arriving (what the IM server pushes): stored in the conversation with fromPeer as
     * unread, then handed to the new-message listeners. Used by tests and by whatever plays the other side.
     */
    public TIMMessage injectIncomingMessage(TIMConversationType type, String fromPeer, TIMMessage msg) {
        msg.self = false;
        msg.read = false;
        getConversation(type, fromPeer).add(msg);
        final List<TIMMessage> msgs = Collections.singletonList(msg);
        deliver(() -> {
            for (TIMMessageListener listener : listeners) {
                if (listener.onNewMessages(msgs)) {
                    break;
                }
            }
        });
        return msg;
    }

    /** Forgets all conversations and listeners (tests). */
    public synchronized void reset() {
        conversations.clear();
        listeners.clear();
    }

    /** Callbacks run on the main thread: at once when called there, else posted to it. */
    static void deliver(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }
}
