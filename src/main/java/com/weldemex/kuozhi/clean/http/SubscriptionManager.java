/*
 * Static registry shared by BaseSubscriber and SubscriberProcessor. track adds a subscriber when
 * it is constructed and installs a cleanup that removes it on unsubscribe; unsubscribeAll empties
 * the set and stops everything in it. All access to the set holds the class lock.
 */
package com.weldemex.kuozhi.clean.http;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Every request still running, so that a sign-out can stop them all.
 */
public class SubscriptionManager {
    private static final Set<Subscription> SUBSCRIPTIONS = new LinkedHashSet<>();

    /**
     * Keeps the subscriber until it is unsubscribed, which Rx does once it completed or failed.
     */
    static synchronized void track(Subscriber<?> subscriber) {
        SUBSCRIPTIONS.add(subscriber);
        // The action runs on any unsubscribe, whether from completion, error, a presenter or
        // unsubscribeAll, so finished requests do not pile up in the set.
        subscriber.add(Subscriptions.create(() -> remove(subscriber)));
    }

    private static synchronized void remove(Subscription subscription) {
        SUBSCRIPTIONS.remove(subscription);
    }

    public static void unsubscribeAll() {
        ArrayList<Subscription> running;
        synchronized (SubscriptionManager.class) {
            // Snapshot and clear under the lock, then unsubscribe outside it. Each unsubscribe
            // calls remove, and iterating the live set while it shrinks would throw
            // ConcurrentModificationException.
            running = new ArrayList<>(SUBSCRIPTIONS);
            SUBSCRIPTIONS.clear();
        }
        for (Subscription subscription : running) {
            subscription.unsubscribe();
        }
    }
}
