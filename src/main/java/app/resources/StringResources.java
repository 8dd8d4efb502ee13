/*
 * Exposes one compile-time int constant, appName, for code that refers to it by name.
 */
package app.resources;

public final class StringResources {
  public static final int appName = 2131952346;
}
