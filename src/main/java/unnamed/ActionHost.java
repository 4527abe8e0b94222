/*
 * runAction lets a caller trigger any host's action through one static call.
 */
package unnamed;

/**
 * An object with an action that runs on request.
 */
public interface ActionHost {
    void action();

    static void runAction(ActionHost target) {
        target.action();
    }
}
