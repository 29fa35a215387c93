/*
 * Holds one shared integer constant, DEFAULT_VALUE, set to zero.
 */
package com.lorderen.trackbase.config;

public class Defaults {
    public static final int DEFAULT_VALUE = 0;
}
