/*
 * Declares a class with no fields or methods; RailWay holds a list of them.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

public class Alter {
}
