/*
 * Stand-in for Fabric (its repository is not served): a kit that Fabric.with starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
