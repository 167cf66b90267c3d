/*
 * State wraps an int that StateMachine compares by value to identify states. StateChange carries
 * the from and to values and the payload, and the machine dispatches one after each transition.
 */
package statemachine;

/**
 * 状态机状态（实体）<br>.
 * 
 */
public final class State {
    private final int value;

    public State(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * 状态机内部状态变更事件<br>.
     *
     */
    public static final class StateChange {
        public int from;
        public int to;

        public Object payload;

        public StateChange(int from, int to, Object payload) {
            this.from = from;
            this.to = to;
            this.payload = payload;
        }
    }
}
