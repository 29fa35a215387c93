/*
 * Declares a class with no fields or methods; RailWay references one.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

public class  Space {
}
