/*
 * Lazily created singleton around the process-wide default EventBus, so every caller posts through
 * one shared bus. postEvent accepts only BaseEvent subclasses, postObjectEvent accepts any object,
 * and getEventBus hands out the bus itself, for example for registering subscribers.
 */
package com.live.common.manager;

import com.live.common.constant.EventConsts;

import org.greenrobot.eventbus.EventBus;

public class EventManager {
    private EventBus eventBus;

    public static EventManager getInstance() {
        return InstanceHolder.instance;
    }

    private EventManager() {
        eventBus = EventBus.getDefault();
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void postEvent(EventConsts.BaseEvent event) {
        this.eventBus.post(event);
    }
    public void postObjectEvent(Object event) {
        this.eventBus.post(event);
    }

    public static final class InstanceHolder {
        public static final EventManager instance = new EventManager();

        private InstanceHolder(){}
    }

}
