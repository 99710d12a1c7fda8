package com.welvelin.android.base;

/**
 * EventBus payload: type and key select the action, object carries its data.
 */
public class BaseEvent {
    public int type;
    public int key;
    public Object object;

    public BaseEvent(int type, int key) {
        this.type = type;
        this.key = key;
    }

    public BaseEvent(int type, int key, Object object) {
        this(type, key);
        this.object = object;
    }
}
