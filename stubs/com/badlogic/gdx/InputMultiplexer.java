// Stand-in for libGDX's InputMultiplexer: hands each event to its processors in order until one handles it.
package com.badlogic.gdx;

import java.util.ArrayList;

/**
 * Each event walks a copy of the list, so a processor added mid-dispatch gets only later events;
 * with none added, every event returns false.
 */
public class InputMultiplexer implements InputProcessor {
    private final ArrayList<InputProcessor> processors = new ArrayList<InputProcessor>();

    /** Adds a processor at the end of the chain. */
    public void a(InputProcessor processor) {
        processors.add(processor);
    }

    public boolean keyDown(int keycode) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors)) if (p.keyDown(keycode)) return true;
        return false;
    }

    public boolean keyUp(int keycode) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors)) if (p.keyUp(keycode)) return true;
        return false;
    }

    public boolean keyTyped(char character) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors)) if (p.keyTyped(character)) return true;
        return false;
    }

    public boolean touchDown(int x, int y, int pointer, int button) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors)) if (p.touchDown(x, y, pointer, button)) return true;
        return false;
    }

    public boolean touchUp(int x, int y, int pointer, int button) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors)) if (p.touchUp(x, y, pointer, button)) return true;
        return false;
    }

    public boolean touchDragged(int x, int y, int pointer) {
        for (InputProcessor p : new ArrayList<InputProcessor>(processors)) if (p.touchDragged(x, y, pointer)) return true;
        return false;
    }
}
