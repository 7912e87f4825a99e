package com.melvalin.client.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lightweight typed event bus for MelvaLin (thread-friendly enough for typical use).
 */
public final class MelvaLinEventBus {

    /**
     * Every listener receives every posted event, whatever type it was subscribed for; a listener
     * typed for another event class throws ClassCastException when called.
     */
    public interface Listener<T extends MelvaLinEvent> {
        void onEvent(T event);
    }

    private final List<Listener<?>> listeners = new CopyOnWriteArrayList<>();

    public <T extends MelvaLinEvent> void subscribe(Listener<T> listener) {
        this.listeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends MelvaLinEvent> void post(T event) {
        for (Listener<?> l : listeners) {
            ((Listener<T>) l).onEvent(event);
        }
    }
}
