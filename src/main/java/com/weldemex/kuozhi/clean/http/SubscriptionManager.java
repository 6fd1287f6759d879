package com.weldemex.kuozhi.clean.http;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import rx.Subscription;

/**
 * Every request still running, so that a sign-out can stop them all.
 */
public class SubscriptionManager {
    private static final Set<Subscription> SUBSCRIPTIONS = new LinkedHashSet<>();

    static synchronized void add(Subscription subscription) {
        SUBSCRIPTIONS.add(subscription);
    }

    static synchronized void remove(Subscription subscription) {
        SUBSCRIPTIONS.remove(subscription);
    }

    public static void unsubscribeAll() {
        ArrayList<Subscription> running;
        synchronized (SubscriptionManager.class) {
            running = new ArrayList<>(SUBSCRIPTIONS);
            SUBSCRIPTIONS.clear();
        }
        for (Subscription subscription : running) {
            subscription.unsubscribe();
        }
    }
}
