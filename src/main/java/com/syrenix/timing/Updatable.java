package com.syrenix.timing;

/**
 * An object that needs to be regularly updated.
 */
public abstract class Updatable {
    /**
     * UpdateScheduler drops this object on its next pass once this is true, without updating it
     * again.
     */
    public boolean finished;

    public abstract void update(float delta);

}
