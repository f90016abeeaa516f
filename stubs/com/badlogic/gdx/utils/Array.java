// Stand-in for libGDX's utils.Array: only the members this project calls.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A growable list; removing from an unordered one moves the last item into the gap. */
public class Array<T> implements Iterable<T> {
  public int size;
  private final boolean ordered;
  private Object[] items;

  public Array() {
    this(true, 16);
  }

  public Array(int capacity) {
    this(true, capacity);
  }

  public Array(boolean ordered, int capacity) {
    this.ordered = ordered;
    this.items = new Object[Math.max(capacity, 1)];
  }

  /**
   * The element class is ignored and the items always stay in an Object[]; libGDX's typed Array
   * constructors back the items with an array of that class.
   */
  public Array(int capacity, Class<?> type) {
    this(true, capacity);
  }

  public void add(T value) {
    if (this.size == this.items.length) {
      this.items = java.util.Arrays.copyOf(this.items, Math.max(8, this.size * 2));
    }
    this.items[this.size++] = value;
  }

  /** Removes the first item that is the given object; true when one was there. */
  public boolean remove(T value) {
    for (int i = 0; i < this.size; i++) {
      if (this.items[i] == value) {
        removeIndex(i);
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  private T removeIndex(int index) {
    if (index >= this.size) {
      throw new IndexOutOfBoundsException(index + " >= " + this.size);
    }
    T value = (T) this.items[index];
    this.size--;
    if (this.ordered) {
      System.arraycopy(this.items, index + 1, this.items, index, this.size - index);
    } else {
      this.items[index] = this.items[this.size];
    }
    this.items[this.size] = null;
    return value;
  }

  /** Removes and returns the last item. */
  @SuppressWarnings("unchecked")
  public T a() {
    if (this.size == 0) {
      throw new IllegalStateException("Array is empty.");
    }
    T value = (T) this.items[--this.size];
    this.items[this.size] = null;
    return value;
  }

  public void clear() {
    java.util.Arrays.fill(this.items, 0, this.size, null);
    this.size = 0;
  }

  /** Walks the items; remove() takes out the item last returned. */
  @Override
  public Iterator<T> iterator() {
    // A new iterator is made on every call, so nested loops over one Array work; libGDX's Array
    // reuses its iterators instead.
    return new Iterator<T>() {
      private int index;

      @Override
      public boolean hasNext() {
        return this.index < Array.this.size;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T next() {
        if (this.index >= Array.this.size) {
          throw new NoSuchElementException(String.valueOf(this.index));
        }
        return (T) Array.this.items[this.index++];
      }

      @Override
      public void remove() {
        removeIndex(--this.index);
      }
    };
  }
}
