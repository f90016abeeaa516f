// Stand-in for OpenFeint's OpenFeintDelegate: the type of initialize's third argument (the project passes null).
package com.openfeint.api;

/**
 * No callbacks here, unlike OpenFeint's delegate.
 */
public abstract class OpenFeintDelegate {
}
