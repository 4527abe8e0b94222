/*
 * Tests how a resumed coroutine reaches its continuation through DispatchedContinuation and the
 * DispatchedTaskKt helpers. Recorder plays the coroutine's own continuation. The queueing
 * dispatcher puts each dispatched Runnable in dispatched instead of running it, so a test decides
 * when a resume happens. JUnit makes a new instance for each test, so dispatched starts empty in
 * every test and its indices count only that test's dispatches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

public class DispatchTest {
    private final List<Runnable> dispatched = new ArrayList<>();
    /**
     * Its executor only appends to dispatched, so nothing dispatched runs until a test calls run()
     * on it.
     */
    private final CoroutineDispatcher queueing = ExecutorsKt.from(dispatched::add);

    /** The coroutine's own continuation: keeps each result it is resumed with. */
    static class Recorder implements Continuation<Object> {
        final CoroutineContext context;
        final List<Object> results = new ArrayList<>();
        /**
         * Runs after the result is stored, so the hook already sees it in results; a test swaps
         * the hook to resume another continuation from inside a resume.
         */
        Runnable onResume = () -> { };

        Recorder(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
            onResume.run();
        }
    }

    /**
     * The continuation itself is the queued Runnable, and the Recorder gets nothing until that
     * Runnable runs.
     */
    @Test
    public void runResumesWithValueFailureOrCancellation() {
        Recorder recorder = new Recorder(EmptyCoroutineContext.INSTANCE);
        DispatchedContinuation<Object> continuation = new DispatchedContinuation<>(queueing, recorder);
        continuation.resumeWith("value");
        assertEquals(Arrays.asList(continuation), dispatched);
        assertTrue(recorder.results.isEmpty());
        dispatched.get(0).run();
        assertEquals(Arrays.asList("value"), recorder.results);
        IllegalStateException failure = new IllegalStateException("boom");
        // The Recorder gets the failed result back holding the very same exception object.
        continuation.resumeWith(ResultKt.createFailure(failure));
        dispatched.get(1).run();
        assertSame(failure, Result.exceptionOrNull(recorder.results.get(1)));

        // A Job with no parent, cancelled at once; in the Recorder's context it turns the
        // cancellable resume below into a CancellationException instead of "value".
        Job job = JobKt.Job((Job) null);
        job.cancel((CancellationException) null);
        Recorder cancelled = new Recorder(job);
        DispatchedContinuation<Object> cancellable = new DispatchedContinuation<>(queueing, cancelled);
        cancellable.resumeWith("value");
        // The mode is changed after the resume was queued but before its task, index 2 after the
        // two above, runs.
        cancellable.resumeMode = DispatchedTaskKt.MODE_CANCELLABLE;
        dispatched.get(2).run();
        assertTrue(Result.exceptionOrNull(cancelled.results.get(0)) instanceof CancellationException);
    }

    /**
     * seenInside holds 0 because inner's resume, made inside first's hook, is queued on this
     * thread's event loop rather than nested, and runs only after that hook has returned.
     */
    @Test
    public void resumeWithoutDispatchRunsOnThisThreadsLoopQueuedNotNested() {
        Recorder first = new Recorder(EmptyCoroutineContext.INSTANCE);
        Recorder second = new Recorder(EmptyCoroutineContext.INSTANCE);
        DispatchedContinuation<Object> outer = new DispatchedContinuation<>(Dispatchers.getUnconfined(), first);
        DispatchedContinuation<Object> inner = new DispatchedContinuation<>(Dispatchers.getUnconfined(), second);
        List<Integer> seenInside = new ArrayList<>();
        first.onResume = () -> {
            inner.resumeWith("inner");
            seenInside.add(second.results.size());
        };
        outer.resumeWith("outer");
        assertEquals(Arrays.asList(0), seenInside);
        assertEquals(Arrays.asList("outer"), first.results);
        assertEquals(Arrays.asList("inner"), second.results);
        // Once the outer resume has drained the queue, the loop is out of its unconfined run.
        assertFalse(ThreadLocalEventLoop.INSTANCE.getEventLoop().isUnconfinedLoopActive());
    }

    /**
     * The queued task never runs, so "value" can only arrive through dispatchResume, which resumes
     * on this thread with the value resumeWith stored.
     */
    @Test
    public void undispatchedModeResumesInPlace() {
        Recorder recorder = new Recorder(EmptyCoroutineContext.INSTANCE);
        DispatchedContinuation<Object> continuation = new DispatchedContinuation<>(queueing, recorder);
        continuation.resumeWith("value");
        DispatchedTaskKt.dispatchResume(continuation, DispatchedTaskKt.MODE_UNDISPATCHED);
        assertEquals(Arrays.asList("value"), recorder.results);
    }

    @Test
    public void resumeWithExceptionResumesWithTheFailure() {
        Recorder recorder = new Recorder(EmptyCoroutineContext.INSTANCE);
        IllegalStateException failure = new IllegalStateException("boom");
        DispatchedTaskKt.resumeWithException(recorder, failure);
        assertSame(failure, Result.exceptionOrNull(recorder.results.get(0)));
    }

    /**
     * The first call's block puts the continuation on the loop, and "value" arrives before the
     * call returns, so the loop's queue is drained inside the call.
     */
    @Test
    public void eventLoopBlockDrainsTheQueueAndHandsThrowsOn() {
        List<Throwable> handled = new ArrayList<>();
        // A Java lambda for this Kotlin function type must return Unit.INSTANCE.
        Recorder recorder = new Recorder(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> {
            handled.add(e);
            return Unit.INSTANCE;
        }));
        DispatchedContinuation<Object> continuation = new DispatchedContinuation<>(queueing, recorder);
        continuation.resumeWith("value");
        EventLoop loop = new EventLoop();
        DispatchedTaskKt.runUnconfinedEventLoopBlock(continuation, loop, () -> {
            loop.dispatchUnconfined(continuation);
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("value"), recorder.results);

        IllegalStateException failure = new IllegalStateException("boom");
        // The throw does not escape the call: the context's handler gets it wrapped in
        // CoroutinesInternalError, and the loop ends inactive.
        DispatchedTaskKt.runUnconfinedEventLoopBlock(continuation, loop, () -> {
            throw failure;
        });
        assertTrue(handled.get(0) instanceof CoroutinesInternalError);
        assertSame(failure, handled.get(0).getCause());
        assertFalse(loop.isUnconfinedLoopActive());
    }

    /**
     * Over modes 0 to 4, only 1 and 2 are cancellable and only 2 is reusable, so 2 alone is both.
     */
    @Test
    public void modes() {
        boolean[] cancellable = new boolean[5];
        boolean[] reusable = new boolean[5];
        for (int mode = 0; mode < 5; mode++) {
            cancellable[mode] = DispatchedTaskKt.isCancellableMode(mode);
            reusable[mode] = DispatchedTaskKt.isReusableMode(mode);
        }
        assertTrue(Arrays.equals(new boolean[] {false, true, true, false, false}, cancellable));
        assertTrue(Arrays.equals(new boolean[] {false, false, true, false, false}, reusable));
    }
}
