/*
 * Checks that the client's event bus delivers each posted event only to listeners of its class, in
 * the order the events were posted.
 */
package com.melvalin.client.event;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The client's own typed event bus. */
public class EventBusTest {

    private static final class Opened implements MelvaLinEvent {
    }

    private static final class Closed implements MelvaLinEvent {
    }

    @Test
    public void eachListenerGetsOnlyTheEventsOfItsClass() {
        MelvaLinEventBus bus = new MelvaLinEventBus();
        List<String> got = new ArrayList<String>();
        bus.subscribe(Opened.class, e -> got.add("opened"));
        bus.subscribe(Closed.class, e -> got.add("closed"));
        // Closed is posted before Opened, so the recorded list shows both the routing and the post
        // order.
        bus.post(new Closed());
        bus.post(new Opened());
        assertEquals(asList("closed", "opened"), got);
    }
}
