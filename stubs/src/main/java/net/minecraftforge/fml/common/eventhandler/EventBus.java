/*
 * Stand-in for Forge 1.8.9's EventBus: register finds an object's @SubscribeEvent methods, post
 * calls those whose parameter type the event is, in registration order.
 */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static final class Listener {
        final Object target;
        final Method method;
        final Class<?> type;
        final boolean receiveCanceled;

        Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
            this.type = method.getParameterTypes()[0];
            this.receiveCanceled = method.getAnnotation(SubscribeEvent.class).receiveCanceled();
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    /**
     * Registering the same object twice adds its handlers twice here, so each then runs twice per
     * post; Forge ignores a second registration of an object.
     */
    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class)) {
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
                }
                listeners.add(new Listener(target, m));
            }
        }
    }

    public void unregister(Object target) {
        for (Listener l : listeners) {
            if (l.target == target) {
                listeners.remove(l);
            }
        }
    }

    /** Returns true when the event is cancelable and a handler cancelled it. */
    public boolean post(Event event) {
        // Handlers run in plain registration order with no priorities, where Forge orders them by
        // EventPriority first.
        for (Listener l : listeners) {
            if (!l.type.isInstance(event) || (event.isCanceled() && !l.receiveCanceled)) {
                continue;
            }
            try {
                l.method.invoke(l.target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
