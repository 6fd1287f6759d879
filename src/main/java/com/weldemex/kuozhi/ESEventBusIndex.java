/*
 * Builds a fixed lookup table that tells the EventBus library which handler methods each
 * subscriber class has, so registration can read it from here. A static initializer fills one
 * shared map from class to subscriber info, and getSubscriberInfo only reads that map. Each entry
 * gives the handler's name as a string, its event type, and, where given, its thread mode,
 * priority and stickiness. All handlers here take MessageEvent, so every posted MessageEvent
 * reaches each of them on registered instances.
 */
package com.weldemex.kuozhi;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus subscriber index mapping subscriber classes to their event handler methods.
 */
public class ESEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class object and written only inside the static block below,
     * so its contents are set once the class is initialized.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map must exist before the first putIndex call, because putIndex writes straight into
        // it.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument lets the library keep walking up to superclasses during lookup. A
        // two-argument SubscriberMethodInfo takes the library defaults: posting-thread delivery,
        // priority 0, not sticky.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.base.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        // Both handlers take MessageEvent, so each posted MessageEvent is delivered to both
        // methods on a registered instance, not to one chosen by content.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.study.LearningCenterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTimeFilterReceive", MessageEvent.class),
            new SubscriberMethodInfo("onTypeFilterReceive", MessageEvent.class),
        }));

        // The trailing 0 and true mean priority 0 and sticky. On registration, the last sticky
        // MessageEvent already posted is delivered at once on the main thread.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.study.project.detail.ProjectPlanDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Unlike the similar entry above, this one gives only a thread mode, so it is not sticky
        // and does not receive events posted before registration.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.v3.ui.DiscussDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.study.exam.base.BaseExamQuestionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.v3.ui.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Both handlers are sticky and take the same event type, so a single retained sticky
        // MessageEvent is replayed to both methods when the activity registers.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.courseset.CourseUnLearnActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccess", MessageEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onJoinSuccess", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.study.StudyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // This class is distinct from the v3 BaseActivity entry further down, so both keys coexist
        // in the map.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class),
            new SubscriberMethodInfo("onCredentialExpired", MessageEvent.class),
        }));

        // The handler name onMessageRightCategoryClick also appears on other classes. Each entry
        // is resolved only against its own class, so these are separate methods.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveOfflineStatusMessage", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageRightCategoryClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.classroom.ClassroomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.category.TagSelectDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageSelectId", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Mixes a sticky main-thread handler with a non-sticky one. Only the first receives a
        // retained event on registration.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.category.TrainingCategoryDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageRightCategoryClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.category.OfflineStatusDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageSelectId", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoverTotalPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveFunctionClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.v3.ui.LessonDownloadingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveMessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.find.discovery.ClassroomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageReceive", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageRightCategoryClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.find.discovery.CourseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageReceive", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageRightCategoryClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.study.assignment.MyAssignmentsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveClick", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Same simple name as the BaseActivity entry above but a different class, hence a
        // different key. Posting-thread versus main-thread delivery differs between the two.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.v3.ui.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.study.exam.ExamActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyNessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.course.CourseProjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveStickyMessage", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The handler name here is a string that the library looks up on the class by reflection.
        // Renaming the method without changing this string makes registration of this class fail.
        putIndex(new SimpleSubscriberInfo(com.weldemex.kuozhi.clean.module.course.task.catalog.CourseTasksFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFinishTask", MessageEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * Uses the info's own subscriber class as the key. HashMap.put replaces any earlier value, so
     * adding a second entry for the same class silently discards the first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by the library when a subscriber registers. A non-null result supplies the handler
     * list from this table instead of scanning the class by reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Only an exact class match hits. A subclass that is not listed gets null here even if a
        // parent class is listed.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return the lookup result unchanged, so a class that is not in the map
        // yields null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
