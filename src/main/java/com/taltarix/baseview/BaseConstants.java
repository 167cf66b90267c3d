/*
 * Holds one shared integer default, zero, for other code to use.
 */
package com.taltarix.baseview;

public class BaseConstants {

    public static final int DEFAULT_VALUE = 0;
}
