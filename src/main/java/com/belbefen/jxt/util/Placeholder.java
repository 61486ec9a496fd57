/*
 * Declares an empty class with no members or behaviour.
 */
package com.belbefen.jxt.util;

public class Placeholder {
}
