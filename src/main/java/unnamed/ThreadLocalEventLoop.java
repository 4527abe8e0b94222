/*
 * Each thread gets its own EventLoop, created on first use, through the one shared INSTANCE.
 */
package unnamed;

public final class ThreadLocalEventLoop {
    public static final ThreadLocalEventLoop INSTANCE = new ThreadLocalEventLoop();

    private final ThreadLocal<EventLoop> eventLoops = ThreadLocal.withInitial(EventLoop::new);

    /** This thread's event loop. */
    public EventLoop getEventLoop() {
        return eventLoops.get();
    }
}
