/*
 * Process-wide registry of live subscriptions so they can all be cancelled at once; both methods
 * synchronise on the single instance.
 */
package com.miriria.base_self_innovate.base_network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public class RxUtils {

    private static final RxUtils INSTANCE = new RxUtils();

    private final List<Subscription> subscriptions = new ArrayList<>();

    private RxUtils() {
    }

    public static RxUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // Each add first prunes finished subscriptions, so the list does not grow with completed
        // requests; a new subscription that is already finished is not stored.
        Iterator<Subscription> it = subscriptions.iterator();
        while (it.hasNext()) {
            if (it.next().isUnsubscribed()) {
                it.remove();
            }
        }
        if (!subscription.isUnsubscribed()) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Cancels every request started through NetWorkRequest across the app, not only the caller's.
     */
    public synchronized void clear() {
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }
}
