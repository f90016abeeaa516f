package com.syrenix.timing;

import com.badlogic.gdx.utils.Array;
import com.syrenix.net.logging.LoggerFactory;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages the updating of interested Updatable objects by invoking
 * all their update() methods.
 */
public class UpdateScheduler {
    private static Logger logger = LoggerFactory.getLogger(
            UpdateScheduler.class.getName(), Level.FINE);

    private static Array updates = new Array(500);
    private static Array spareList = new Array(5);
    private static Array pending = new Array(5);

    public static void add(Updatable updatable) {
        // New objects wait in pending. This means add() called from inside an update() never
        // touches the list being iterated. They are moved in at the end of the next update() call
        // and are first updated on the call after that.
        pending.add(updatable);
    }

    public static void remove(Updatable updatable) {
        if (updatable != null) {
            // Removal is deferred. The object stays listed until the next update() pass sees
            // finished and drops it.
            updatable.finished = true;
        }
    }

    /**
     * Updates all our Updatables at once. If any of them flag 
     * themselves as finished, then they're removed from the list automagically.
     * Updatables added since the last call join the list afterwards.
     * elapsed: our elapsed time since the last update
     */
    public static void update(float elapsed) {
        Iterator i = updates.iterator();
        while (i.hasNext()) {
            Updatable updatable = (Updatable) i.next();
            // A finished object is dropped without a final update call.
            if (updatable.finished) {
                i.remove();
            }
            else {
                updatable.update(elapsed);
            }
        }
        if (pending.size != 0) {
            for (Updatable updatable : (Iterable<Updatable>) pending) {
                updates.add(updatable);
            }
            pending.clear();
        }
    }

    /**
     * Clears all updatables.
     */
    public static void clear() {
        // Only the active list is emptied. Objects still in pending join on the next update().
        updates.clear();
    }

}
