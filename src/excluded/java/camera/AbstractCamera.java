/*
 * Holds the state every camera shares (facing, rotation, zoom, quality, callback mode and a
 * running flag) and fans camera lifecycle events out to registered CameraListener objects. Each
 * notify method wraps one CameraListener call in a ListenerAction and hands it to forEachListener,
 * which runs it on the current thread, or to postToListeners, which queues it through Dispatcher.
 * Several notify methods first record the event in the CameraEventTracker, on the caller's thread,
 * before any listener is reached. Subclasses supply the rest of the Camera2 contract.
 */
package camera;

import android.media.MediaRecorder;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import camera2.CameraSize;
import capture.CaptureRequest;
import threading.Dispatcher;
import tracking.CameraEventTracker;

/**
 * class AbstractCamera.
 *
 * Base implementation of a camera.
 */
public abstract class AbstractCamera implements Camera2 {
    /**
     * Event tracker that notifyRunningChanged, notifyStopped, notifyPictureStart, notifyPictureEnd
     * and notifyReleased update before listeners hear of the event.
     */
    public CameraEventTracker state;

    public CameraFacing facing;

    public int rotation;

    public int zoom;

    public int quality;

    /**
     * Read by isRunning; nothing in this class sets it, and notifyRunningChanged only reports a
     * change.
     */
    public AtomicBoolean running;

    /**
     * Synchronized list, so add, remove and toArray are safe from several threads; duplicates are
     * kept, so a listener added twice receives each event twice.
     */
    public List<CameraListener> listeners;

    /**
     * Volatile so a mode set by configure on one thread is seen by others; starts as PULL.
     */
    public volatile CallbackMode mode;

    public AbstractCamera() {
        rotation = 0;
        zoom = 0;
        quality = 0;
        state = new CameraEventTracker();
        running = new AtomicBoolean(false);
        listeners = Collections.synchronizedList(new LinkedList<CameraListener>());
        mode = CallbackMode.PULL;
    }

    /**
     * Runs the action on every listener, last added first.
     */
    public final void forEachListener(final ListenerAction action) {
        if (listeners.isEmpty()) return;
        // Copy to an array first so a listener may add or remove listeners while being called
        // without breaking this loop.
        Object[] array = listeners.toArray();
        // Walks from the end, so with listeners added in order A, B, C the calls go C, B, A.
        for (int i = array.length - 1; i >= 0; i--) {
            action.invoke((CameraListener) array[i]);
        }
    }

    /**
     * Notify listeners through the dispatcher.
     */
    public final void postToListeners(final ListenerAction action) {
        // The check happens at post time, so with no listeners nothing is queued; the snapshot
        // itself is taken later, inside run, so listeners added in between still get the event.
        if (listeners.isEmpty()) return;

        // Delivery is deferred to whatever thread Dispatcher runs on, so these notify methods
        // return before any listener has been called.
        Dispatcher.post(new Runnable() {
            @Override
            public void run() {
                forEachListener(action);
            }
        });
    }

    /**
     * Notify started
     */
    public void notifyStarted() {
        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onOpened(AbstractCamera.this);
            }
        });
    }

    /**
     * Notify error
     */
    public void notifyError(final CameraError error) {
        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onError(AbstractCamera.this, error);
            }
        });
    }

    /**
     * Notify running changed.
     */
    public void notifyRunningChanged(final boolean running) {
        // The boolean parameter shadows the running field; the tracker and the listeners get the
        // parameter, and the AtomicBoolean is left unchanged.
        state.trackRunningChanged(running);

        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onRunningChanged(AbstractCamera.this, running);
            }
        });
    }

    /**
     * Notify stopped
     */
    public void notifyStopped() {
        state.trackStopped();

        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onStopped(AbstractCamera.this);
            }
        });
    }

    /**
     * Notify recording started.
     */
    public void notifyRecordingStarted(final MediaRecorder recorder) {
        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onRecordingStarted(AbstractCamera.this, recorder);
            }
        });
    }

    /**
     * Notify recording paused.
     */
    public void notifyRecordingPaused(final MediaRecorder recorder) {
        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onRecordingPaused(AbstractCamera.this, recorder);
            }
        });
    }

    /**
     * Notify recording stopped.
     */
    public void notifyRecordingStopped(final MediaRecorder recorder) {
        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onRecordingStopped(AbstractCamera.this, recorder);
            }
        });
    }


    /**
     * Notify picture taken.
     */
    public void notifyPictureTaken() {

        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onShutter(AbstractCamera.this);
            }
        });
    }

    /**
     * Notify picture start
     */
    public void notifyPictureStart(final CaptureRequest picture) {
        // Unlike most notify methods, picture start and end use forEachListener, so listeners run
        // synchronously on the caller's thread, and a listener that throws stops the remaining
        // ones.
        state.trackPictureStart();

        forEachListener(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onPictureStart(AbstractCamera.this, picture);
            }
        });
    }

    /**
     * Notify picture end
     */
    public void notifyPictureEnd(final CaptureRequest picture) {
        state.trackPictureEnd();

        forEachListener(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onPictureTaken(AbstractCamera.this, picture);
            }
        });
    }

    /**
     * Notify preview start
     */
    public void notifyPreviewStarted() {

        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onPreviewStarted(AbstractCamera.this);
            }
        });
    }

    /**
     * Notify preview stop
     */
    public void notifyPreviewStopped() {

        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onPreviewStopped(AbstractCamera.this);
            }
        });
    }

    /**
     * Notify size changed.
     */
    public void notifySizeChanged(final CameraSize size) {

        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onSizeChanged(AbstractCamera.this, size);
            }
        });
    }

    /**
     * Notify focus changed
     */
    public void notifyFocusChanged() {

        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onFocusChanged(AbstractCamera.this);
            }
        });
    }

    /**
     * Notify closed.
     */
    public void notifyClosed() {

        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onClosed(AbstractCamera.this);
            }
        });
    }

    /**
     * Notify released
     */
    public void notifyReleased() {
        // Tracked before posting, so the tracker already shows the release while onReleased is
        // still waiting in the Dispatcher queue.
        state.trackReleased();

        postToListeners(new ListenerAction() {
            @Override
            public void invoke(CameraListener listener) {
                listener.onReleased(AbstractCamera.this);
            }
        });
    }

    /**
     * Get rotation.
     */
    public int getRotation() {
        return this.rotation;
    }

    /**
     * Get callback mode
     */
    public CallbackMode getMode() {
        return mode;
    }

    /**
     * Get quality
     */
    public int getQuality() {
        return quality;
    }

    /**
     * Get is front facing
     *
     * @return front facing
     */
    public boolean isFrontFacing() {
        // False when facing has never been set, since it is then null.
        return facing == CameraFacing.FRONT;
    }

    /**
     * Set facing
     */
    public void setFacing(CameraFacing facing) {
        this.facing = facing;
    }

    /**
     * Set rotation
     */
    public void setRotation(int rotation) {
        // Stored as given; no range or multiple-of-90 check is made here.
        this.rotation = rotation;
    }

    /**
     * Set zoom.
     *
     */
    public void setZoom2(int zoom) {
        // Only stores the value, with no range check.
        this.zoom = zoom;
    }

    /**
     * Set quality
     *
     * @param quality quality
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Set callback mode
     *
     * @param mode callback mode
     */
    @Override
    public void configure(CallbackMode mode) {
        this.mode = mode;
    }

    /**
     * Get facing
     */
    @Override
    public CameraFacing getFacing() {
        return facing;
    }

    /**
     * Remove listener
     */
    @Override
    public void removeListener(CameraListener listener) {
        // Removes the first matching occurrence; a listener added twice must be removed twice.
        listeners.remove(listener);
    }


    /**
     * Get is Running.
     * @return True if running, false otherwise
     */
    @Override
    public boolean isRunning() {
        return running.get();
    }


    @Override
    public void addListener(CameraListener listener) {
        listeners.add(listener);
    }

    /**
     * One step applied to a single listener; each notify method supplies an anonymous
     * implementation that calls the matching CameraListener method.
     */
    public interface ListenerAction {
        void invoke(CameraListener listener);
    }
}
