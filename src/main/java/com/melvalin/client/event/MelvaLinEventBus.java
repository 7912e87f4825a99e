package com.melvalin.client.event;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lightweight typed event bus for MelvaLin (thread-friendly enough for typical use).
 */
public final class MelvaLinEventBus {

    /**
     * A listener receives the posted events of the class it was subscribed for, subclasses
     * included.
     */
    public interface Listener<T extends MelvaLinEvent> {
        void onEvent(T event);
    }

    private final List<Map.Entry<Class<?>, Listener<?>>> listeners = new CopyOnWriteArrayList<>();

    public <T extends MelvaLinEvent> void subscribe(Class<T> type, Listener<T> listener) {
        this.listeners.add(new AbstractMap.SimpleImmutableEntry<Class<?>, Listener<?>>(type, listener));
    }

    @SuppressWarnings("unchecked")
    public <T extends MelvaLinEvent> void post(T event) {
        for (Map.Entry<Class<?>, Listener<?>> l : listeners) {
            if (l.getKey().isInstance(event)) {
                ((Listener<T>) l.getValue()).onEvent(event);
            }
        }
    }
}
