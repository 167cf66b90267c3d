/*
 * Tracks one current State and moves it along registered from-to edges when events are dispatched.
 * addTransition stores the edge and subscribes a listener on the given bus. On any payload, that
 * listener moves current from from to to, then publishes a StateChange on eventBus. initialize or
 * setCurrent must set current before any dispatch, because the listener dereferences it.
 */
package statemachine;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 状态机核心类<br>.
 * 
 */
public final class StateMachine {
    public EventDispatcher eventBus = new EventDispatcher();

    private State current = null;
    private boolean initialized = false;
    private ArrayList<State> states = new ArrayList<State>();
    private ArrayList<Edge> transitions = new ArrayList<Edge>();

    private boolean hasTransition(final State from, final State to) {
        ListIterator<Edge> it = transitions.listIterator();
        while (it.hasNext()) {
            final Edge edge = it.next();
            if (edge.from.getValue() == from.getValue() && edge.to.getValue() == to.getValue()) {
                return true;
            }
        }

        return false;
    }

    public final State getCurrent() {
        return current;
    }

    /**
     * Only the first call takes effect, while setCurrent overrides current at any time.
     */
    public final void initialize(State init) {
        if (!initialized) {
            current = init;
            initialized = true;
        }
    }

    public final void addTransition(EventDispatcher bus, final State from, final State to) {
        // A pair already present, compared by value, is ignored, so no second listener is
        // registered for it.
        if (hasTransition(from, to)) {
            return;
        }

        transitions.add(new Edge(from, to));

        bus.register(new EventDispatcher.Listener() {

            @Override
            public final void onEvent(Object payload) {

                // Self-edges never fire, since current cannot both equal and differ from one
                // value. Edges on one bus can chain: with 1->2 and 2->3 and current at 1, a single
                // dispatch ends at 3 if the 1->2 listener runs first.
                if (current.getValue() != to.getValue() && current.getValue() == from.getValue()) {
                    if (!hasTransition(from, to)) {
                        return;
                    }

                    current = to;

                    // 状态变迁事件
                    State.StateChange event = new State.StateChange(from.getValue(), to.getValue(), payload);
                    eventBus.dispatch(event);
                }
            }

        });
    }

    public final void addState(State state) {
        // indexOf relies on equals, which State does not override, so two State objects with the
        // same value are both kept.
        if (states.indexOf(state) < 0) {
            states.add(state);
        }
    }

    public final void setCurrent(State state) {
        current = state;
    }

    private final class Edge {
        public State from;
        public State to;

        public Edge(State from, State to) {
            this.from = from;
            this.to = to;
        }
    }
}
