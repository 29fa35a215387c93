/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package com.lorderen.trackbase.stub;

public final class Placeholder {
}
