/*
 * Declares an empty final class that has no fields, methods or constructors.
 */
package com.belbefen.jxt;

public final class AppConstants {
}
