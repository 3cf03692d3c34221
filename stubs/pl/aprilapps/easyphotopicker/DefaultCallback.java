/*
 * Stand-in for the EasyImage library (pl.aprilapps.easyphotopicker; not served by Maven Central):
 * the callback base the app extends.
 */
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
}
